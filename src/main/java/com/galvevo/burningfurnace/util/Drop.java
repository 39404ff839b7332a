/*
 * Static helpers that spawn item entities in a level from a container, from a stack list or from a
 * single stack. Both list helpers route each stack through spawnItemStack. That method picks one
 * random point in the block cell containing the coordinates and keeps splitting the stack into new
 * ItemEntity objects there.
 */
package com.galvevo.burningfurnace.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Drop {

    /**
     * One shared RandomSource drives every position, split size and velocity drawn in this class.
     */
    private static final RandomSource random = RandomSource.m_216327_();

    public static void dropInventoryItems(Level world, BlockPos blockPos, Container inventory) {
        dropInventoryItems(world, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), inventory);
    }

    /**
     * Visits every slot index from 0 up to m_6643_ and hands each slot's stack to spawnItemStack
     * as returned.
     */
    private static void dropInventoryItems(Level worldIn, double x, double y, double z, Container inventory) {
        for (int i = 0; i < inventory.m_6643_(); ++i) {
            spawnItemStack(worldIn, x, y, z, inventory.m_8020_(i));
        }
    }

    public static void dropItems(Level world, BlockPos blockPos, NonNullList<ItemStack> stackList) {
        stackList.forEach(stack -> spawnItemStack(world, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), stack));
    }

    public static void spawnItemStack(Level worldIn, double x, double y, double z, ItemStack stack) {
        double itemWidth = EntityType.f_20461_.m_20678_();
        double spread = 1.0D - itemWidth;
        double halfWidth = itemWidth / 2.0D;
        // Example: with an itemWidth of 0.25 and a random draw of 0.5, x = 10.7 gives 10 + 0.375 +
        // 0.125 = 10.5.
        double spawnX = Math.floor(x) + random.m_188500_() * spread + halfWidth;
        double spawnY = Math.floor(y) + random.m_188500_() * spread;
        double spawnZ = Math.floor(z) + random.m_188500_() * spread + halfWidth;

        // All entities from one call share the same spawn point; only their amounts and velocities
        // differ.
        while(!stack.m_41619_()) {
            ItemEntity entityItem = new ItemEntity(worldIn, spawnX, spawnY, spawnZ, stack.m_41620_(random.m_188503_(21) + 10));
            float speed = 0.05F;
            // Each component is an m_188583_ draw scaled by 0.05, and the second one also gets 0.2
            // added.
            entityItem.m_20334_(
                    random.m_188583_() * speed,
                    random.m_188583_() * speed + 0.2F,
                    random.m_188583_() * speed
            );
            worldIn.m_7967_(entityItem);
        }
    }
}
