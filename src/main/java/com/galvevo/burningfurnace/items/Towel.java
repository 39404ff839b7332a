/*
 * Registers the towel and needle items and the towel-repair recipe serializer through two deferred
 * registers, both of which register must attach to the event bus. ItemGroupMod builds its tab
 * stack from TOWEL.
 */
package com.galvevo.burningfurnace.items;

import com.galvevo.burningfurnace.util.towelutil.TowelRepairRecipeSerializer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Towel {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    /**
     * The trailing braces make an anonymous Item subclass with no overrides, so it behaves as a
     * plain Item built with m_41503_(60).
     */
    public static final RegistryObject<Item> TOWEL = ITEMS.register("towel", ()
            -> new Item(new Item.Properties().m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP).m_41503_(60)){});

    public static final RegistryObject<Item> NEEDLE = ITEMS.register("needle", ()
            -> new Item(new Item.Properties().m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP).m_41487_(16)));

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "burningfurnace");

    public static final RegistryObject<RecipeSerializer<?>> TOWEL_REPAIR_SERIALIZER =
            RECIPE_SERIALIZERS.register("towel_repair", () -> new TowelRepairRecipeSerializer());

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        // Without this call the serializer never reaches its registry, so
        // TOWEL_REPAIR_SERIALIZER.get() would throw.
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
