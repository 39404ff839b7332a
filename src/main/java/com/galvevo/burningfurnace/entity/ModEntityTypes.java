/*
 * Declares the miner villager entity type in a deferred entity-type register under the
 * burningfurnace namespace. register attaches that register to the event bus so the type is
 * created along with the other registry entries.
 */
package com.galvevo.burningfurnace.entity;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "burningfurnace");

    /**
     * MinerVillagerEntity::new is the factory and AMBIENT the category. The hitbox is 0.95 wide
     * and 1.9 tall, and the string passed to m_20712_ is burningfurnace:miner_villager, the same
     * as the name the type is registered under.
     */
    public static final RegistryObject<EntityType<MinerVillagerEntity>> MINER_VILLAGER = ENTITY_TYPES.register("miner_villager",
            () -> EntityType.Builder.m_20704_(MinerVillagerEntity::new, MobCategory.AMBIENT)
                    .m_20699_(0.95f, 1.9f) // Size of the entity
                    .m_20712_(new ResourceLocation("burningfurnace", "miner_villager").toString()));


    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }

}
