/*
 * Registered through Mod.EventBusSubscriber, so Forge calls onFuelTime for each furnace fuel
 * burn-time event, letting this mod's fuel items supply their own burn time.
 */
package com.galvevo.burningfurnace.items.base;

import net.minecraft.world.item.Item;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FuelHandler {
    @SubscribeEvent
    public static void onFuelTime(FurnaceFuelBurnTimeEvent event) {
        Item eventItem = event.getItemStack().m_41720_();

        // Only ItemFuel and BurnedFoodPowderInteraction items change the event; any other item
        // keeps the burn time the event already carries.
        if (eventItem instanceof ItemFuel itemFuel) {
            event.setBurnTime(itemFuel.getBurnTime());
        } else if (eventItem instanceof BurnedFoodPowderInteraction powder) {
            event.setBurnTime(powder.getBurnTime());
        }
    }
}
