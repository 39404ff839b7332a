/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Font;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent implements Widget {
    protected final Component f_96539_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    protected Minecraft minecraft;

    protected Screen(Component title) { this.f_96539_ = title; }

    public Component m_96636_() { return f_96539_; }

    /** Host: the screen is shown at the given size. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; this.f_96547_ = minecraft.font; this.f_96543_ = width; this.f_96544_ = height;
        init();
    }

    protected void init() { }

    public void m_7333_(PoseStack stack) { stack.record("background"); }

    /**
     * Draws nothing; Minecraft's Screen renders each widget it has added.
     */
    @Override public void m_6305_(PoseStack stack, int mouseX, int mouseY, float partialTicks) { }
}
