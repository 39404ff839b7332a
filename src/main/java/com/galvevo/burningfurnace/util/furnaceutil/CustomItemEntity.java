/*
 * An ItemEntity that stores a transformationDelay. Its m_6123_ override, which receives a Player,
 * defers to the parent only once m_32059_ reaches that delay. The constructor also passes
 * pickupDelay to m_32010_.
 */
package com.galvevo.burningfurnace.util.furnaceutil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CustomItemEntity extends ItemEntity {
    private int transformationDelay;
    
    public CustomItemEntity(ServerLevel world, double x, double y, double z, ItemStack stack, int pickupDelay, int transformationDelay) {
            super(world, x, y, z, stack);
            this.transformationDelay = transformationDelay;
            this.m_32010_(pickupDelay); // Set the initial pickup delay
           
    }

    @Override
    public void m_6123_(Player player)  {
        // While m_32059_ is below transformationDelay the call returns without doing anything.
        if (this.m_32059_() >= this.transformationDelay) {
            super.m_6123_(player);
        }
    }
}
