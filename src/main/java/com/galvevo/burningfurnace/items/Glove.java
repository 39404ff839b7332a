/*
 * Registers sixteen colour variants of one glove item in the static initializer, keyed by
 * upper-case colour name so they can be looked up singly or all together. register must still pass
 * ITEMS to the mod event bus.
 */
package com.galvevo.burningfurnace.items;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Glove {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    private static final Map<String, RegistryObject<Item>> GLOVES = new HashMap<>();

    private static final String[] COLORS = {
            "WHITE", "ORANGE", "MAGENTA", "LIGHT_BLUE",
            "YELLOW", "LIME", "PINK", "GRAY",
            "LIGHT_GRAY", "CYAN", "PURPLE", "BLUE",
            "BROWN", "GREEN", "RED", "BLACK"
    };

    static {
        for(String color : COLORS) {
            // The map key stays upper case while the registry path is lower case; for example,
            // "LIGHT_BLUE" maps to "light_blue_glove".
            GLOVES.put(color, registerGlove(color.toLowerCase()));
        }
    }

    private static RegistryObject<Item> registerGlove(String colorName) {
        return ITEMS.register(colorName + "_glove", () ->
                new Item(new Item.Properties()
                        .m_41491_(ItemGroupMod.BURNING_FURNACE_GROUP)
                        .m_41503_(250)));
    }


    /**
     * The lookup ignores case, and an unknown colour yields null.
     */
    public static RegistryObject<Item> getGlove(String color) {
        return GLOVES.get(color.toUpperCase());
    }

    /**
     * Returns the map's live values view in HashMap order, not COLORS order.
     */
    public static Collection<RegistryObject<Item>> getAllGloves() {
        return GLOVES.values();
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
