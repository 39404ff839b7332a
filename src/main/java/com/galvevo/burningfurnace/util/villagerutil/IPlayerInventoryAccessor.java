/*
 * Declares a single method, getPrivateInventory, which returns an Inventory.
 */
package com.galvevo.burningfurnace.util.villagerutil;

import net.minecraft.world.entity.player.Inventory;

public interface IPlayerInventoryAccessor {
    Inventory getPrivateInventory();
}
