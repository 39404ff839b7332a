/*
 * Draws a red dust outline along the twelve edges of the block at pos, then plays a sound for the
 * player. It skips both steps when isFluidOnSide reports fluid next to the clicked side, because
 * that check runs first and returns early.
 */
package com.galvevo.burningfurnace.util.furnaceutil.particles;

import com.mojang.math.Vector3f;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

public class RedOutlineParticle {

    /**
     * Particles sit at the block's integer coordinates plus 0 or 1, so the outline traces the cube
     * from (x,y,z) to (x+1,y+1,z+1), and every particle is given zero velocity.
     */
    public static void spawnParticlesAndPlaySound(Level world, Player player, BlockPos pos, Direction side) {
        // Check if there is a fluid on the clicked side
        if (isFluidOnSide(pos, world, side)) {
            return; // Do nothing if there is a fluid
        }

        // Define the color to add (red)
        Vector3f redColor = new Vector3f(1.0F, 0.0F, 0.0F);

        // Create a DustParticleOptions for the red color
        DustParticleOptions options = new DustParticleOptions(redColor, 1.0F);

        // The 1.0F passed with the color to DustParticleOptions is the particle scale. offset
        // grows in 0.2 steps from 0 toward 1, giving up to six points per edge, and each pass
        // emits one point on each of the twelve edges. For example, offset 0.4 at pos (10,64,5)
        // puts a bottom-edge point at (10.4,64,5).
        for (double offset = 0.0D; offset <= 1.0D; offset += 0.2D) {
            // Outline the bottom edges
            world.m_7106_(options, pos.m_123341_() + offset, pos.m_123342_(), pos.m_123343_(), 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_() + offset, pos.m_123342_(), pos.m_123343_() + 1, 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + offset, 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_() + 1, pos.m_123342_(), pos.m_123343_() + offset, 0.0D, 0.0D, 0.0D);

            // Outline the top edges
            world.m_7106_(options, pos.m_123341_() + offset, pos.m_123342_() + 1, pos.m_123343_(), 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_() + offset, pos.m_123342_() + 1, pos.m_123343_() + 1, 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_() + offset, 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + offset, 0.0D, 0.0D, 0.0D);

            // Outline the vertical edges
            world.m_7106_(options, pos.m_123341_(), pos.m_123342_() + offset, pos.m_123343_(), 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_() + 1, pos.m_123342_() + offset, pos.m_123343_(), 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_(), pos.m_123342_() + offset, pos.m_123343_() + 1, 0.0D, 0.0D, 0.0D);
            world.m_7106_(options, pos.m_123341_() + 1, pos.m_123342_() + offset, pos.m_123343_() + 1, 0.0D, 0.0D, 0.0D);
        }

        // Play sound
        world.m_5594_(player, pos, SoundEvents.f_11936_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * Checks the position one step from pos along side's m_122436_ vector and returns the negation
     * of m_76178_ on that position's FluidState.
     */
    private static boolean isFluidOnSide(BlockPos pos, Level world, Direction side) {
        FluidState fluidState = world.m_6425_(pos.m_121955_(side.m_122436_()));
        return !fluidState.m_76178_();
    }
}
