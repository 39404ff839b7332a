package com.galvevo.burningfurnace.events.extras;

import com.galvevo.burningfurnace.ModConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NearByWoodBurner {

   /**
    * The check runs on world time, not per player, so all players scan on the same tick. A furnace
    * near two players gets two 3% rolls.
    */
   private static final int TICK_RATE = 100; // Apply logic every 100 ticks (5 seconds)
    private static final double FLAME_SPAWN_CHANCE = 0.03; // 3% chance for flame spawn

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if(!ModConfiguration.NEARBY_WOOD_BURNER.get()) {
            return;
        }
        // Only the END phase on the server runs, and only on ticks where world time is a multiple of 100.
        if (event.phase == TickEvent.Phase.END && !event.player.f_19853_.f_46443_ && event.player.f_19853_.m_46467_() % TICK_RATE == 0) {
            Level world = event.player.f_19853_; // Get the world object from the player
            BlockPos playerPos = event.player.m_20183_(); // Player's current position

            // Search within a 16-block radius for lit furnaces
            for (BlockPos pos : BlockPos.m_121940_(
                    playerPos.m_7918_(-16, -16, -16), // Minimum search bounds
                    playerPos.m_7918_(16, 16, 16)    // Maximum search bounds
            )) {
                BlockState state = world.m_8055_(pos); // Get the block state at this position
                if (isLitBlock(state)) { // Check if it's a lit furnace
                    igniteNearbyWood(world, pos); // Attempt to ignite flammable materials
                }
            }
        }
    }

    // Check if the block is a lit furnace (Furnace, Smoker, Blast Furnace)
    private static boolean isLitBlock(BlockState state) {
        // Only the three vanilla furnace blocks count, and only while their lit property is true.
        return (state.m_60734_() == Blocks.f_50094_ || // Furnace
                state.m_60734_() == Blocks.f_50619_ || // Smoker
                state.m_60734_() == Blocks.f_50620_) && // Blast Furnace
                state.m_61143_(AbstractFurnaceBlock.f_48684_); // Is Lit Property is true
    }

    // Attempt to ignite nearby wooden blocks
    private static void igniteNearbyWood(Level world, BlockPos furnacePos) {
        RandomSource random = world.f_46441_; // Get Minecraft's random utility

        // 3% chance for a flame to spawn nearby
        if (random.m_188500_() < FLAME_SPAWN_CHANCE) {
            List<BlockPos> potentialFirePositions = new ArrayList<>();

            // Iterate over nearby positions within 2 blocks of the furnace
            for (BlockPos pos : BlockPos.m_121940_(
                    furnacePos.m_7918_(-2, -2, -2), // Minimum search bounds
                    furnacePos.m_7918_(2, 2, 2)    // Maximum search bounds
            )) {
                BlockState wood = world.m_8055_(pos); // Get the block state of the surface
                // Candidates come from wood-material blocks within a 5×5×5 cube around the
                // furnace.
                if (wood.m_60767_() == Material.f_76320_) { // Check if it's wood material

                    // Check if the block above the surface is air and is not fire
                    BlockPos topPos = pos.m_7494_(); // Position above the wood block
                    if (world.m_46859_(topPos) && world.m_8055_(topPos) != Blocks.f_50083_.m_49966_()) {
                        potentialFirePositions.add(topPos); // Add top position to candidates
                    }

                    // Check if the side positions are air and the below block is solid and not fire
                    for (Direction dir : Direction.Plane.HORIZONTAL) {
                        BlockPos sidePos = pos.m_121955_(dir.m_122436_()); // Position on the side
                        // A side spot needs air, a state below that passes m_60815_, and no fire
                        // already there.
                        if (world.m_46859_(sidePos) && world.m_8055_(sidePos.m_7495_()).m_60815_() &&
                                world.m_8055_(sidePos) != Blocks.f_50083_.m_49966_()) {
                            potentialFirePositions.add(sidePos); // Add side position to candidates
                        }
                    }
                }
            }

            // If there are potential positions, randomly select one to place fire
            if (!potentialFirePositions.isEmpty()) {
                // The pick is uniform over the list. A spot next to several wood blocks is listed
                // more than once, so it is more likely to be chosen.
                BlockPos chosenPos = potentialFirePositions.get(random.m_188503_(potentialFirePositions.size()));

                // Place fire at the chosen position
                world.m_7731_(chosenPos, Blocks.f_50083_.m_49966_(), 3);
            }
        }
    }
}
