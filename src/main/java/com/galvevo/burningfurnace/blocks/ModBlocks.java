/*
 * Declares the mod's blocks in a deferred register under the "burningfurnace" namespace and pairs
 * each one with a BlockItem of the same name in Towel.ITEMS. Each static field calls registerBlock
 * while the class initialises; that queues the block supplier and then its item, so every block
 * here gets a matching item. The suppliers run only after register(IEventBus) has attached the
 * register to a bus and the registry fires.
 */
package com.galvevo.burningfurnace.blocks;

import com.galvevo.burningfurnace.blocks.block.CookingPanBlock;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.blocks.block.HangerBlock;
import com.galvevo.burningfurnace.blocks.block.HangerTowelBlock;
import com.galvevo.burningfurnace.items.ItemGroupMod;
import com.galvevo.burningfurnace.items.Towel;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
        public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "burningfurnace");

        public static final RegistryObject<Block> GENERATOR = registerBlock("generator",
                () -> new GeneratorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50652_)));

        public static final RegistryObject<Block> HANGER_TOWEL = registerBlock("hanger_towel",             
                () -> new HangerTowelBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50652_)));
        
        public static final RegistryObject<Block> HANGER = registerBlock("hanger",
                () -> new HangerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50652_)));

        public static final RegistryObject<Block> COOKING_PAN = registerBlock("cooking_pan", 
            () -> new CookingPanBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50652_)));

        /**
         * Returns the handle for the queued block, which is also passed to registerBlockItem so
         * the item can reach the block later.
         */
        private static <T extends Block>RegistryObject<T> registerBlock(String name, Supplier<T> block) {
            RegistryObject<T> toReturn =  BLOCKS.register(name, block);
            registerBlockItem(name, toReturn);
            return toReturn;
        }

        private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
            Item.Properties properties;
            // Item properties depend on the registry name. "generator" gets m_41487_(1), and
            // "cooking_pan" and "hanger" get m_41487_(3), each with the mod's item group. Any
            // other name, here only "hanger_towel", gets default properties with no group set.
            if(name.equals("generator")){
                properties = new Item.Properties().m_41487_(1).m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP);
            }else if(name.equals("cooking_pan") || name.equals("hanger")){
                properties = new Item.Properties().m_41487_(3).m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP);
            }else{
                properties = new Item.Properties();
            }
            // block.get() sits inside the supplier, so the block is looked up only when the item
            // supplier runs, not while these fields are being initialised.
            Towel.ITEMS.register(name, () -> new BlockItem(block.get(), properties));
        }

        /**
         * Must be called with the mod's event bus, or none of the blocks above are registered. The
         * items go through Towel.ITEMS, which this method does not register.
         */
        public static void register(IEventBus eventBus) {
            BLOCKS.register(eventBus);
        }
    
        
}
