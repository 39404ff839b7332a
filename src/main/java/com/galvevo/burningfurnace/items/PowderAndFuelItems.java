/*
 * Registers three items in the mod tab under "burningfurnace": a powder with its own behaviour
 * class and two plain fuel items, each given an int that its class receives. register must pass
 * ITEMS to the mod event bus before the item registry event fires.
 */
package com.galvevo.burningfurnace.items;

import com.galvevo.burningfurnace.items.base.BurnedFoodPowderInteraction;
import com.galvevo.burningfurnace.items.base.ItemFuel;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PowderAndFuelItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    public static final RegistryObject<Item> BURNED_FOOD_POWDER = ITEMS.register("burned_food_powder", ()
            -> new BurnedFoodPowderInteraction(new Item.Properties().m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP), 440));

    public static final RegistryObject<Item> COMBUSTIBLE_WASTE_FOOD = ITEMS.register("combustible_waste_food", ()
            -> new ItemFuel(new Item.Properties().m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP), 260));

    /**
     * This one gets 1300, against 260 and 440 above; the burned foods in FoodItems hand ItemFuel
     * 240.
     */
    public static final RegistryObject<Item> MOLTEN_FOOD_WASTE = ITEMS.register("molten_food_waste", ()
            -> new ItemFuel(new Item.Properties().m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP), 1300));


    public static void register(IEventBus modEventBus){
        ITEMS.register(modEventBus);
    }
}
