/*
 * Registers the two block entity types under the "burningfurnace" namespace through a deferred
 * register, each tied to one constructor and one valid block. register must be called with the mod
 * event bus for the entries to be created, and the block entity constructors depend on
 * HANGER.get() and GENERATOR.get() resolving.
 */
package com.galvevo.burningfurnace.blocks.blockentities;

import com.galvevo.burningfurnace.blocks.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModTileEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "burningfurnace");

    public static final RegistryObject<BlockEntityType<HangerBlockEntity>> HANGER =
            BLOCK_ENTITIES.register("hanger", () -> BlockEntityType.Builder.m_155273_(HangerBlockEntity::new, ModBlocks.HANGER.get()).m_58966_(null));
    
    public static final RegistryObject<BlockEntityType<GeneratorBlockEntity>> GENERATOR =
            BLOCK_ENTITIES.register("generator", () -> BlockEntityType.Builder.m_155273_(GeneratorBlockEntity::new, ModBlocks.GENERATOR.get()).m_58966_(null));

    public static void register(IEventBus eventBus){
        BLOCK_ENTITIES.register(eventBus);
    }
}
