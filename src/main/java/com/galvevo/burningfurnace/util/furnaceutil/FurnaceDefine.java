/*
 * Static predicates over furnace, blast furnace and smoker blocks, each reading that block class's
 * f_48684_ property. The position-based and creative-aware variants both funnel into
 * isBurningFurnace.
 */
package com.galvevo.burningfurnace.util.furnaceutil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceDefine {

    public static boolean isBurningFurnace(Block block, BlockState state) {
        // The instanceof test guards each m_61143_ read, so the property is only queried on a
        // matching block; any other block yields false.
        return (block instanceof FurnaceBlock && state.m_61143_(FurnaceBlock.f_48684_)) ||
                (block instanceof BlastFurnaceBlock && state.m_61143_(BlastFurnaceBlock.f_48684_)) ||
                (block instanceof SmokerBlock && state.m_61143_(SmokerBlock.f_48684_));
    }

    public static boolean isBlockBelowBurningFurnace(Level world, BlockPos pos) {
        // Checks the position m_7495_ returns for pos, not pos itself.
        BlockPos posBelow = pos.m_7495_();
        BlockState blockStateBelow = world.m_8055_(posBelow);
        Block blockBelow = blockStateBelow.m_60734_();
        return isBurningFurnace(blockBelow, blockStateBelow);
    }

    public static boolean isBurningFurnaceWithCreative(Block block, BlockState state, boolean isCreative) {
        // Example: a block that passes isBurningFurnace still returns false when isCreative is
        // true.
        return isBurningFurnace(block, state) && !isCreative;
    }
}
