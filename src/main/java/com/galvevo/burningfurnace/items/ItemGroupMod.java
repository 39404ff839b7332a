/*
 * Defines the mod's creative tab, whose overridden m_6976_ returns a new towel stack. Calling it
 * before the registry event fills Towel.TOWEL makes get() throw.
 */
package com.galvevo.burningfurnace.items;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ItemGroupMod {
    public static final CreativeModeTab BURNING_FURNACE_GROUP = new CreativeModeTab("burningfurnace") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(Towel.TOWEL.get());
        }
    };
}
