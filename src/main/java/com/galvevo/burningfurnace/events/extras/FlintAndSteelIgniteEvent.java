package com.galvevo.burningfurnace.events.extras;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Both flint handlers do nothing when ADVANCED_FLINT_AND_STEEL is off. The tick handler at the end
 * ignores that flag.
 */
@Mod.EventBusSubscriber
public class FlintAndSteelIgniteEvent {
       // Event listener for fire placed by a player
    @SubscribeEvent
    public static void onFlintAndSteelEntityPlace(BlockEvent.EntityPlaceEvent event) {
            if (!ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
                return;
            }
            // Only placements by players count; fire from other sources is ignored.
            if (event.getEntity() instanceof Player player) {

            ItemStack itemStack = player.m_21205_(); // Get the item the player is holding (main hand)
            Block placedBlock = event.getPlacedBlock().m_60734_(); // Check if the placed block is fire

            // Only flint and steel in the main hand triggers this, and only when the placed block
            // is fire.
            if (placedBlock == Blocks.f_50083_ && itemStack.m_41720_() == Items.f_42409_ ) { // Check if the player is holding Flint and Steel
                // Check if the player has Burned Food Powder in their inventory
                boolean hasBurnedFoodPowder = player.m_150109_().m_36063_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()));
                boolean hasGunpowder = player.m_150109_().m_36063_(new ItemStack(Items.f_42403_)); // Check if gunpowder is available

                // Neither item is consumed here; presence alone decides the effect.
                if (hasBurnedFoodPowder || hasGunpowder) { // If either Burned Food Powder or Gunpowder is in inventory
                    BlockPos pos = event.getPos(); // Position of the placed block
                    Level level = player.f_19853_; // Get the world (level)

                    // Trigger custom effects based on whether Burned Food Powder or Gunpowder is present
                    if (hasGunpowder && !hasBurnedFoodPowder) {
                        // Explosion caused by Gunpowder
                        List<BlockPos> destroyedBlocks = destroyWeakBlocks(level, pos);
                        for (BlockPos destroyedBlockPos : destroyedBlocks) {
                            // Fire goes only where the destroyed block left air and fire can
                            // survive.
                            if (level.m_46859_(destroyedBlockPos)) { // Ensure the position is air
                                if (Blocks.f_50083_.m_49966_().m_60710_(level, destroyedBlockPos)) { // Check if fire can survive at this position
                                    level.m_46597_(destroyedBlockPos, Blocks.f_50083_.m_49966_()); // Place fire
                                }
                            }
                        }

                        // Place additional fire blocks around the center
                        int extraFireBlocks = 2 + level.f_46441_.m_188503_(3); // 2-4 extra fire blocks
                        // The random offsets may repeat or hit the centre, so fewer than 2–4 fires
                        // can be placed.
                        for (int i = 0; i < extraFireBlocks; i++) {
                            int xOffset = level.f_46441_.m_188503_(3) - 1; // Random offset in X (-1, 0, 1)
                            int zOffset = level.f_46441_.m_188503_(3) - 1; // Random offset in Z (-1, 0, 1)
                            if (xOffset == 0 && zOffset == 0) continue; // Skip center block (already placed)

                            // Extra fire is placed only on the same y level as the original fire.
                            BlockPos firePos = pos.m_7918_(xOffset, 0, zOffset);
                            if (level.m_46859_(firePos)) { // Ensure the position is air
                                if (Blocks.f_50083_.m_49966_().m_60710_(level, firePos)) { // Check if fire can survive at this position
                                    level.m_46597_(firePos, Blocks.f_50083_.m_49966_()); // Place fire
                                }
                            }
                        }
                    } else {
                        // Burned Food Powder present: no extra effect
                        return;
                    }
                } else {
                    // Neither Burned Food Powder nor Gunpowder is present: no extra effect
                    return;
                }
            }
        }

    }
    /**
     * This scans a 5×5×5 cube of 125 positions, including the centre. A weak block qualifies only
     * if the block under it holds no fluid and is not weak, so in a stack of weak blocks only the
     * lowest can be picked.
     */
    private static List<BlockPos> destroyWeakBlocks(Level level, BlockPos centerPos) {
        int radius = 2; // Explosion radius
        // Keys are distance values, so equal distances overwrite each other. Only the last
        // position visited at each distance survives. For example, the four horizontal neighbours
        // at equal distance leave one entry.
        Map<Double, BlockPos> weakBlocks = new TreeMap<>(); // Sort by distance

        // Iterate over surrounding blocks in a cube shape
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos blockPos = centerPos.m_7918_(x, y, z);
                    BlockState blockState = level.m_8055_(blockPos);

                    // Check if the block is a weak solid block
                    Material material = blockState.m_60767_();
                    if (material == Material.f_76300_ || material == Material.f_76302_ || material == Material.f_76280_) {
                        // Get the block below the target block
                        BlockPos belowBlockPos = blockPos.m_7495_();
                        BlockState belowBlockState = level.m_8055_(belowBlockPos);
                        Material belowMaterial = belowBlockState.m_60767_();

                        // Check if the block below holds no fluid and is not one of the weak materials
                        if (belowBlockState.m_60819_().m_76178_() &&
                                belowMaterial != Material.f_76300_ &&
                                belowMaterial != Material.f_76302_ &&
                                belowMaterial != Material.f_76280_) {
                            // Sort based on distance from the center
                            double distance = centerPos.m_123331_(blockPos);
                            weakBlocks.put(distance, blockPos);
                        }
                    }
                }
            }
        }

        // Destroy the two closest weak blocks, which meet the conditions
        List<BlockPos> destroyedBlocks = new ArrayList<>(); // To store the blocks we destroy
        int destroyedCount = 0;
        // The walk goes in ascending distance and destroys at most two blocks. An empty map
        // destroys none.
        for (Map.Entry<Double, BlockPos> entry : weakBlocks.entrySet()) {
            BlockPos blockPos = entry.getValue();
            level.m_46961_(blockPos, false); // Destroy the block
            destroyedBlocks.add(blockPos);  // Store the destroyed block's position for later fire placement

            destroyedCount++;
            if (destroyedCount >= 2) {
                break; // Stop after destroying the two closest valid blocks
            }
        }

        return destroyedBlocks; // Return the destroyed block positions
    }

    // Event listener to prevent the player from using Flint and Steel without Burned Food Powder or Gunpowder
    @SubscribeEvent
    public static void onFlintAndSteelClick(PlayerInteractEvent.RightClickBlock event) {
        if (!ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
            return;
        }
        Player player = event.getEntity();
        ItemStack itemStack = event.getItemStack();
        // Check if the player is holding Flint and Steel
        if (itemStack.m_41720_() == Items.f_42409_ ) {
            // Check if the player has either Burned Food Powder or Gunpowder in their inventory
            boolean hasRequiredItem = player.m_150109_().m_36063_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get())) ||
                                      player.m_150109_().m_36063_(new ItemStack(Items.f_42403_));

            // Either item is enough to allow the click; the placement handler then picks the
            // effect.
            if (!hasRequiredItem) {
                // Cancel the event if the player has neither Burned Food Powder nor Gunpowder
                event.setCanceled(true);

                // Show a message to the player on the client side
                 if (player.f_19853_.f_46443_) {
                    // The event is cancelled on both sides, but the message is shown only on the
                    // client.
                    player.m_5661_(Component.m_237113_(ModConfiguration.PERSONALIZED_MESSAGE_FLINT_AND_STEEL.get()), true);
                }
            }
        }
    }

    // Event listener to consume items after ticking once
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each flag is checked once per player tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.getPersistentData().m_128471_("shouldConsumeBurnedFoodPowder")) {
            // Consume one Burned Food Powder
            int slot = player.m_150109_().m_36043_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()));
            // The item is kept when no slot is found (negative index) or when m_7500_ is true.
            if (slot >= 0 && !player.m_7500_()) {
                player.m_150109_().m_7407_(slot, 1);
            }
            // The flag is cleared even if no item was taken, so one flag costs at most one item.
            player.getPersistentData().m_128473_("shouldConsumeBurnedFoodPowder");
        }

        if (player.getPersistentData().m_128471_("shouldConsumeGunpowder")) {
            // Consume one Gunpowder
            int slot = player.m_150109_().m_36043_(new ItemStack(Items.f_42403_));
            if (slot >= 0 && !player.m_7500_()) {
                player.m_150109_().m_7407_(slot, 1);
            }
            player.getPersistentData().m_128473_("shouldConsumeGunpowder");
        }
    }
}
