/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

public class Font {
    /** Records the text; returns its width at 6 pixels a character. */
    public int m_92883_(PoseStack stack, String text, float x, float y, int color) {
        stack.record("text " + text + " " + (int) x + "," + (int) y + " #" + Integer.toHexString(color));
        return text.length() * 6;
    }
}
