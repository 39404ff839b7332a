/*
 * Watches screens opening on the client and, when a merchant screen opens while the crosshair
 * rests on a MinerVillagerEntity, replaces it with a MinerVillagerScreen. The new screen is built
 * from the merchant screen's own values plus the player's inventory obtained through
 * IPlayerInventoryAccessor. Merchant screens opened for any other target are left unchanged.
 */
package com.galvevo.burningfurnace.gui.minervillager;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;
import com.galvevo.burningfurnace.util.villagerutil.IPlayerInventoryAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "burningfurnace")
public class MinerVillagerGuiExecutor {

    @SubscribeEvent
    public static void onGuiOpenEvent(ScreenEvent.Opening event) {
        Screen screen = event.getScreen();

        if (screen instanceof MerchantScreen merchantScreen) { // By default, MinerVillagerEntity has a Merchant Interface and uses its menu and screen
            Player player = Minecraft.m_91087_().f_91074_;

            // With no local player there is no inventory to pass on, so the merchant screen is
            // kept.
            if (player == null) {
                return;
            }

            //Replace the merchant screen with our own when the targeted entity is a miner villager

            HitResult objectMouseOver = Minecraft.m_91087_().f_91077_;

            // The check reads the crosshair target at the moment the screen opens, not the entity
            // the menu came from, so only entity hits qualify.
            if (objectMouseOver != null && objectMouseOver.m_6662_() == HitResult.Type.ENTITY) {
                EntityHitResult entityHitResult = (EntityHitResult) objectMouseOver;
                Entity targetEntity = entityHitResult.m_82443_();

                if (targetEntity instanceof MinerVillagerEntity) {
                    // The cast assumes the player object implements IPlayerInventoryAccessor.
                    event.setNewScreen(new MinerVillagerScreen(merchantScreen.m_6262_(), ((IPlayerInventoryAccessor)player).getPrivateInventory(), merchantScreen.m_96636_()));
                }
            }
        }
    }
}
