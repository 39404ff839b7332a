/*
 * Registers one spawn-egg item under the "burningfurnace" namespace through a Forge deferred
 * register. The egg is built only after register hands ITEMS to the mod event bus and the item
 * registry event fires.
 */
package com.galvevo.burningfurnace.items;

import com.galvevo.burningfurnace.entity.ModEntityTypes;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EggItem {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    /**
     * 0xFF8C00 and 0x654321 are the egg's two RGB colours.
     */
    public static final RegistryObject<Item> MINER_VILLAGER = ITEMS.register("miner_villager_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.MINER_VILLAGER, 0xFF8C00, 0x654321,
                    new Item.Properties().m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP)));

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
