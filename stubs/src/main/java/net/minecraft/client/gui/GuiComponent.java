/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

/** Drawing calls: each is recorded on the PoseStack it is given. */
public abstract class GuiComponent {
    public void m_93228_(PoseStack stack, int x, int y, int u, int v, int width, int height) {
        stack.record("blit " + RenderSystem.shaderTextures[0] + " " + x + "," + y + " uv " + u + "," + v + " " + width + "x" + height);
    }

    public static void m_93172_(PoseStack stack, int x1, int y1, int x2, int y2, int color) {
        stack.record("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " #" + Integer.toHexString(color));
    }

    protected void m_93179_(PoseStack stack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        stack.record("gradient " + x1 + "," + y1 + " " + x2 + "," + y2 + " #" + Integer.toHexString(colorFrom) + " #" + Integer.toHexString(colorTo));
    }
}
