package com.galvevo.burningfurnace.gui.minervillager;

import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

/**
 * The miner's trading screen. MinerVillagerGuiExecutor puts it in place of the merchant screen,
 * reusing the same menu and title.
 */
public class MinerVillagerScreen extends MerchantScreen {

    /**
     * This behaves exactly as MerchantScreen, with the menu, inventory and title passed through
     * unchanged.
     */
    public MinerVillagerScreen(MerchantMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
