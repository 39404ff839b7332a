/*
 * A plain item carrying a fixed burn time, which FuelHandler copies into furnace fuel events for
 * stacks of it.
 */
package com.galvevo.burningfurnace.items.base;

import net.minecraft.world.item.Item;

public class ItemFuel extends Item {
    public final int burnTime;
    public ItemFuel(Properties properties, int burnTime) {
        super(properties);
        this.burnTime = burnTime;
    }
    public int getBurnTime() {
        return this.burnTime;
    }
}
