/*
 * Client-side helpers that the packet handlers call once their queued work finds no sender. Each
 * reads the client Level from Minecraft.m_91087_().f_91073_, and all but
 * spawnDamageParticlesAndPlaySound return early when it is null, so a packet arriving with no
 * level loaded does nothing. Some forward that Level to static effect methods on the packet
 * classes. The others build particle patterns here from raw coordinates.
 */
package com.galvevo.burningfurnace.packets;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.packets.packet.DryOutputPacket;
import com.galvevo.burningfurnace.packets.packet.SmokePacket;
import com.galvevo.burningfurnace.util.furnaceutil.particles.RedOutlineParticle;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientMethodsHandler {

    public static void spawnDamageParticlesAndPlaySound(BlockPos pos, Direction side) {
        Level world = Minecraft.m_91087_().f_91073_;
        Player player = Minecraft.m_91087_().f_91074_;

        RedOutlineParticle.spawnParticlesAndPlaySound(world, player, pos, side);
    }

    /**
     * Applies the server's fuel value to this client's block entity; if pos holds no
     * GeneratorBlockEntity the value is dropped without any error.
     */
    public static void updateTileEntityOnClient(BlockPos pos, int fuel) {
        Level world = Minecraft.m_91087_().f_91073_;
        if (world != null) {
            BlockEntity te = world.m_7702_(pos);
            if (te instanceof GeneratorBlockEntity generator) {
                generator.setCurrentFuel(fuel);
            }
        }
    }

    public static void addDryingEffect(BlockPos pos) {
        Level world = Minecraft.m_91087_().f_91073_;
        if (world != null) {
            DryOutputPacket.addDryingEffect(world, pos);
        }
    }

    /**
     * One motionless particle above the block's top centre, shifted sideways by the offsets: x =
     * 10 with xOffset = 0.2 gives 10.7, and y is always exactly one block up.
     */
    public static void spawnCustomParticle(double x, double y, double z, ParticleType<?> particleType, double xOffset, double zOffset) {
        Level world = Minecraft.m_91087_().f_91073_;
        if (world != null) {
            world.m_7106_((ParticleOptions) particleType, x + 0.5 + xOffset, y + 1.0, z + 0.5 + zOffset, 0.0, 0.0, 0.0);
        }
    }

    public static void addTransformationEffect(BlockPos pos) {
        Level world = Minecraft.m_91087_().f_91073_;
        if (world != null) {
            SmokePacket.addTransformationEffect(world, pos);
        }
    }

    public static void spawnSignParticleGrid(double posX, double posY, double posZ) {
        Minecraft minecraft = Minecraft.m_91087_();
        Level world = minecraft.f_91073_;

        if (world == null) return;

        int gridSize = 6; // Grid size (6x6)
        double spacing = 0.1; // Space between particles

        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                // Offsets run from -0.3 to +0.2 in steps of 0.1, so the six lines of points sit
                // half a spacing off centre from posX and posZ.
                double x = posX - (gridSize / 2.0) * spacing + i * spacing;
                double z = posZ - (gridSize / 2.0) * spacing + j * spacing;

                // Spawn 2 particles per grid point
                int particleCount = 2;
                // Two particles per point over 36 points gives 72 particles per call, all at
                // height posY.
                for (int k = 0; k < particleCount; k++) {
                    // Each velocity part is a separate world.m_213780_().m_188583_() draw scaled
                    // by 0.02, so the two particles at one point drift apart.
                    double xSpeed = world.m_213780_().m_188583_() * 0.02;
                    double ySpeed = world.m_213780_().m_188583_() * 0.02;
                    double zSpeed = world.m_213780_().m_188583_() * 0.02;

                    world.m_7106_(ParticleTypes.f_123746_, x, posY, z, xSpeed, ySpeed, zSpeed);
                }
            }
        }
    }

    /**
     * Only the 32 perimeter columns of a 9 x 9 square around the position are scanned, each from
     * posY + 4 down to posY - 4.
     */
    public static void spawnOutlineParticles(double posX, double posY, double posZ) {
        Minecraft minecraft = Minecraft.m_91087_();
        Level world = minecraft.f_91073_;

        if (world == null) return;

        // Particle appearance: Cyan
        Vector3f cyanColor = new Vector3f(0.0f, 1.0f, 1.0f);
        DustParticleOptions options = new DustParticleOptions(cyanColor, 1.0f);

        // Outline generation
        for (int i = -4; i <= 4; i++) {
            for (int k = -4; k <= 4; k++) {
                // Check only the outer boundary
                if (Math.abs(i) == 4 || Math.abs(k) == 4) {
                    for (int y = 4; y >= -4; y--) {
                        // Scan downward at this (i, k) position
                        int x = (int) Math.floor(posX + i);
                        int z = (int) Math.floor(posZ + k);
                        int currentY = (int) Math.floor(posY + y);

                        // Stop at or below y = 0
                        if (currentY <= 0) break;

                        BlockState blockState = world.m_8055_(new BlockPos(x, currentY, z));

                        // If a non-air block holding a fluid is found, spawn a particle and exit the search
                        if (!blockState.m_60795_() && !blockState.m_60819_().m_76170_()) {
                            // Spawned 1.1 above the block's lower face, i.e. 0.1 over its top. The
                            // break leaves at most one particle per column, and a column with no
                            // match, or one that reaches y <= 0 first, gets none.
                            world.m_7106_(options, x + 0.5, currentY + 1.1, z + 0.5, 0, 0, 0);
                            break;
                        }
                    }
                }
            }
        }
    }

}
