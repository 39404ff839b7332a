/*
 * Supplies the miner villager's attribute set when the attribute creation event fires on the mod
 * bus, pairing the registered entity type with the builder from MinerVillagerEntity.
 */
package com.galvevo.burningfurnace.entity;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "burningfurnace", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityAttributes {

    @SubscribeEvent
    public static void addEntityAttributes(EntityAttributeCreationEvent event) {
        // Every entity type that needs attributes needs its own put call in this method.
        event.put(ModEntityTypes.MINER_VILLAGER.get(), MinerVillagerEntity.setAttributes().m_22265_());
        // Add other entities here
    }
}
