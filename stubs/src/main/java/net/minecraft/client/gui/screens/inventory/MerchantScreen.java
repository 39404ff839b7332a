/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    public MerchantScreen(MerchantMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    /**
     * Only records a marker; Minecraft draws the trade panel here.
     */
    @Override protected void m_7286_(PoseStack stack, float partialTicks, int mouseX, int mouseY) { stack.record("merchant background"); }
}
