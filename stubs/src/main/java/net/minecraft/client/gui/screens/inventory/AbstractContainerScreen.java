/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T f_97732_;
    protected final Inventory playerInventory;
    protected int f_97726_ = 176, f_97727_ = 166;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.playerInventory = inventory;
    }

    @Override public T m_6262_() { return f_97732_; }

    protected abstract void m_7286_(PoseStack stack, float partialTicks, int mouseX, int mouseY);

    protected void m_7027_(PoseStack stack, int mouseX, int mouseY) {
        f_96547_.m_92883_(stack, f_96539_.getString(), 8, 6, 0x404040);
    }

    protected void m_7025_(PoseStack stack, int mouseX, int mouseY) { stack.record("tooltip " + mouseX + "," + mouseY); }

    /** Background, then the labels. */
    @Override
    public void m_6305_(PoseStack stack, int mouseX, int mouseY, float partialTicks) {
        // Minecraft also draws widgets, slots and the inventory label here; this stub draws only
        // the background and the title.
        m_7286_(stack, partialTicks, mouseX, mouseY);
        m_7027_(stack, mouseX, mouseY);
    }
}
