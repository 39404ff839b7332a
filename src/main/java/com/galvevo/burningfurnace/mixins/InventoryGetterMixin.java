/*
 * Implements IPlayerInventoryAccessor on Player by returning the player's private inventory field.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.util.villagerutil.IPlayerInventoryAccessor;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Player.class)
public abstract class InventoryGetterMixin implements IPlayerInventoryAccessor {
    /**
     * Shadowed, not copied, so the getter returns the same Inventory object the player itself
     * holds.
     */
    @Shadow private Inventory f_36093_;

    @Override
    public Inventory getPrivateInventory() {
        return this.f_36093_;
    }
}
