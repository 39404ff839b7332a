/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;

public class MerchantMenu extends AbstractContainerMenu {
    public MerchantMenu(int id, Inventory inventory) { this(id, inventory, null); }
    /**
     * Ignores the trader and adds no slots, unlike the library's trade menu.
     */
    public MerchantMenu(int id, Inventory inventory, Merchant trader) { super(MenuType.MERCHANT, id); }

    @Override public boolean m_6875_(Player player) { return true; }
    @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
