package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.mixins.IJumpingEntityAccessor;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.CustomParticleEffectPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BubbleEffectHandler {
    /**
     * Shared by every generator and every level, it is the height, above the block over the bound
     * furnace, at which the next rising bubble is checked.
     */
    private static int currentYOffset = 0;
    private static final int RADIUS = 32;
    private static final RandomSource random = RandomSource.m_216327_();
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Early exit if FURNACE_UNDERWATER_HANDLER config is false
        if (!ModConfiguration.FURNACE_UNDERWATER_HANDLER.get())
            return;
        Level world = event.level;
        // Runs once per tick, at its end, on the server; the pull-down reaches clients as motion
        if (event.phase != TickEvent.Phase.END || world.f_46443_)
            return;
        List<AABB> effectAreas = new ArrayList<>();
        Set<BlockEntity> handledTiles = new HashSet<>();
        // Scans a 32-block box around each player; a block entity near two players is handled
        // once, for the first, and its area is already counted for the others.
        for (Player player : world.m_6907_()) {
            AABB playerSearchRadius = new AABB(player.m_20183_()).m_82377_(RADIUS, RADIUS, RADIUS);
            List<BlockEntity> nearbyTileEntities = getTileEntitiesWithinAABB(world, playerSearchRadius);
            for (BlockEntity tile : nearbyTileEntities) {
                if (!handledTiles.add(tile))
                    continue;
                if (tile instanceof GeneratorBlockEntity genTile) {
                    AABB genEffectArea = handleGeneratorTile(world, genTile);
                    if (genEffectArea != null) {
                        effectAreas.add(genEffectArea);
                    }
                }
                // These are separate ifs rather than else-if, so a block entity of several types
                // is handled by each matching branch.
                if (tile instanceof SmokerBlockEntity || tile instanceof BlastFurnaceBlockEntity) {
                    handleSmokerAndBlastFurnace(world, tile);
                }
                if (tile instanceof FurnaceBlockEntity) {
                    AABB furnaceEffectArea = handleRegularFurnaceTile(world, tile);
                    if (furnaceEffectArea != null) {
                        effectAreas.add(furnaceEffectArea);
                    }
                }
            }
            // Check if the player is still inside any of the effect areas
            boolean soundPlayed = player.getPersistentData().m_128471_("soundPlayed");
            // The flag is cleared only once the player leaves every box gathered so far this tick;
            // boxes from players later in the loop are not yet counted.
            if (soundPlayed && !isInsideEffectArea(player, effectAreas)) {
                player.getPersistentData().m_128379_("soundPlayed", false); // Reset the flag
            }
        }
    }
    /**
     * Returns the water column over the generator's bound furnace as a pull-down area, or null
     * when nothing is bound, the bound block is not a furnace, there is no fuel, or there is no
     * water above.
     */
    private static AABB handleGeneratorTile(Level world, GeneratorBlockEntity genTile) {
        AABB boundingBox = null;
        BlockPos boundFurnacePos = genTile.getBoundFurnacePos();
        // Early return if no bound furnace or no fuel is present
        if (boundFurnacePos == null || !(world.m_8055_(boundFurnacePos).m_60734_() instanceof FurnaceBlock)
                || !genTile.hasFuel()) {
            return null;
        }
        BlockPos immediateAbovePos = boundFurnacePos.m_7494_();
        // Create particle effect if the world time is a multiple of 10
        long worldTime = world.m_46467_(); // getGameTime() replacement
        // Every 10 game ticks one bubble is sent at the furnace and one at the rising offset.
        if (worldTime % 10 == 0) {
            sendParticleEffectIfWater(world, immediateAbovePos, boundFurnacePos);
            // Passing null makes the packet use checkPos itself and advances or resets
            // currentYOffset.
            sendParticleEffectIfWater(world, immediateAbovePos.m_7918_(0, currentYOffset, 0), null);
        }
        // The column is counted from the block above the furnace upward until the first non-water
        // block.
        int waterHeight = getWaterHeight(world, immediateAbovePos);
        if (waterHeight > 0) {
            // The box is one block wide and waterHeight tall, e.g. 3 water blocks above a furnace
            // at y 64 span y 65 to 68.
            boundingBox = new AABB(immediateAbovePos.m_123341_(), immediateAbovePos.m_123342_(),
                    immediateAbovePos.m_123343_(), immediateAbovePos.m_123341_() + 1, immediateAbovePos.m_123342_() + waterHeight,
                    immediateAbovePos.m_123343_() + 1);
            applyPullDownEffect(world, boundingBox, 0.009); // Pull-down speed of 0.009
        }
        return boundingBox;
    }
    private static void sendParticleEffectIfWater(Level world, BlockPos checkPos, BlockPos effectPos) {
        // Particles are sent only from the server side; on the client nothing happens and the
        // offset is unchanged.
        if (!world.f_46443_) {
            if (world.m_8055_(checkPos).m_60734_() == Blocks.f_49990_) {
                // Random horizontal jitter in the range -0.4 to 0.4 of a block.
                double xOffset = (random.m_188500_() - 0.5) * 0.8;
                double zOffset = (random.m_188500_() - 0.5) * 0.8;
                PacketHandler.sendToNear(world, checkPos, new CustomParticleEffectPacket(effectPos == null ? checkPos : effectPos, xOffset, zOffset, ParticleTypes.f_123774_));
                if (effectPos == null) {
                    currentYOffset++;
                }
            } else if (effectPos == null) {
                // The climb restarts from the bottom once the checked block is no longer water.
                currentYOffset = 0;
            }
        }
    }
    private static int getWaterHeight(Level world, BlockPos start) {
        int waterHeight = 0;
        // Counts only blocks that are exactly Blocks.f_49990_ and stops at the first other block.
        while (world.m_8055_(start.m_7918_(0, waterHeight, 0)).m_60734_() == Blocks.f_49990_) {
            waterHeight++;
        }
        return waterHeight;
    }
    private static void handleSmokerAndBlastFurnace(Level world, BlockEntity tile) {
        BlockPos tilePos = tile.m_58899_();
        Block block = world.m_8055_(tilePos).m_60734_();
        // Early return if it's not a smoker or blast furnace
        if (!(block instanceof SmokerBlock) && !(block instanceof BlastFurnaceBlock)) {
            return;
        }
        boolean isLit = world.m_8055_(tilePos).m_61143_(AbstractFurnaceBlock.f_48684_);
        BlockPos abovePos = tilePos.m_7494_();
        BlockState aboveState = world.m_8055_(abovePos);
        long worldTime = world.m_46467_(); // getGameTime() replacement
        // Create particle effect if water is above and the world time is a multiple of 2
        if (aboveState.m_60734_() == Blocks.f_49990_ && isLit && worldTime % 2 == 0) {
            double xOffset = (random.m_188500_() - 0.5) * 0.8;
            double zOffset = (random.m_188500_() - 0.5) * 0.8;
            if (!world.f_46443_) {
                PacketHandler.sendToNear(world, tilePos, new CustomParticleEffectPacket(tilePos, xOffset, zOffset, ParticleTypes.f_123795_));
            }
        }
    }
    private static AABB handleRegularFurnaceTile(Level world, BlockEntity tile) {
        AABB boundingBox = null;
        BlockPos tilePos = tile.m_58899_();
        BlockState tileState = world.m_8055_(tilePos);
        Block block = tileState.m_60734_();
        // Return early if the tile isn't a furnace
        if (!(block instanceof FurnaceBlock)) {
            return null;
        }
        // Return early if the furnace is bound with a generator
        if (isBoundWithGenerator(world, tilePos)) {
            return null;
        }
        // Check if the furnace is lit
        boolean isLit = tileState.m_61143_(AbstractFurnaceBlock.f_48684_);
        BlockPos abovePos = tilePos.m_7494_();
        // Check if water is present above the furnace
        if (world.m_8055_(abovePos).m_60734_() == Blocks.f_49990_) {
            long worldTime = world.m_46467_(); // getGameTime() replacement
            if (isLit) {
                // Counts at most 5 water blocks, stopping at the first gap.
                int waterCount = 0;
                // Check how many water blocks are above
                for (int i = 0; i < 5; i++) {
                    if (world.m_8055_(abovePos.m_7918_(0, i, 0)).m_60734_() == Blocks.f_49990_) {
                        waterCount++;
                    } else {
                        break;
                    }
                }
                double xOffset = (random.m_188500_() - 0.5) * 0.8;
                double zOffset = (random.m_188500_() - 0.5) * 0.8;
                // Under fewer than 4 water blocks only particles are sent and the return stays
                // null; 4 or 5 blocks give a pull-down area.
                if (waterCount < 4) { // If water is fewer than 4, only send particles
                    if (worldTime % 2 == 0 && !world.f_46443_) {
                        PacketHandler.sendToNear(world, tilePos, new CustomParticleEffectPacket(tilePos, xOffset, zOffset, ParticleTypes.f_123795_));
                    }
                } else { // If water count is sufficient, create bounding box and apply pull-down
                    boundingBox = new AABB(abovePos.m_123341_(), abovePos.m_123342_(), abovePos.m_123343_(),
                            abovePos.m_123341_() + 1, abovePos.m_123342_() + waterCount, abovePos.m_123343_() + 1);
                    applyPullDownEffect(world, boundingBox, 0.007); // Pull-down speed of 0.007
                    // Send particle effect for bubbles when water is sufficient
                    if (worldTime % 5 == 0 && !world.f_46443_) {
                        PacketHandler.sendToNear(world, tilePos, new CustomParticleEffectPacket(tilePos, xOffset, zOffset, ParticleTypes.f_123774_));
                    }
                }
            }
            // An unlit furnace under water also returns null here, since the box is only built
            // when lit.
            return boundingBox;
        }
        return null;
    }
    /**
     * Pulls entities in the box downward and toward its centre, refills player air, and stops
     * living entities jumping.
     */
    private static void applyPullDownEffect(Level world, AABB boundingBox, double speed) {
        List<Entity> entities = world.m_45976_(Entity.class, boundingBox);
        for (Entity entity : entities) {
            // Retrieve the block position from the entity
            BlockPos entityPos = new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            int waterBlocksAbove = 0;
            // Calculate how many water blocks are above the entity
            for (int y = entityPos.m_123342_() + 1; y <= boundingBox.f_82292_; y++) {
                BlockPos checkPos = new BlockPos(entity.m_20185_(), y, entity.m_20189_());
                Fluid fluidAtPos = world.m_6425_(checkPos).m_76152_();
                // Check if the fluid is water or flowing water
                if (fluidAtPos == Fluids.f_76193_ || fluidAtPos == Fluids.f_76192_) {
                    waterBlocksAbove++;
                } else {
                    break; // Stop counting if non-water fluid is encountered
                }
            }
            // Adjust the pull-down speed based on the number of water blocks above
            double effectiveSpeed = speed + (speed * waterBlocksAbove * 0.2); // Increase speed by 20% per water block above
            // Apply the pull-down effect on the vertical motion
            double newMotionY = entity.m_20184_().f_82480_ - effectiveSpeed;
            // Calculate horizontal direction toward the center of the bounding box
            double targetX = boundingBox.m_82399_().f_82479_;
            double targetZ = boundingBox.m_82399_().f_82481_;
            // Calculate directional force based on position inside the bounding box
            double deltaX = targetX - entity.m_20185_();
            double deltaZ = targetZ - entity.m_20189_();
            // Calculate height-based scaling factor for horizontal motion
            double distanceFromBottom = entity.m_20186_() - boundingBox.f_82289_;
            double boxHeight = boundingBox.f_82292_ - boundingBox.f_82289_;
            // Horizontal pull grows toward the top of the box; an entity at the bottom gets none.
            double scale = distanceFromBottom / boxHeight; // Scale from 0 (bottom) to 1 (top)
            // Apply the adjusted horizontal motion based on position within the bounding box
            double newMotionX = entity.m_20184_().f_82479_ + (0.05 * deltaX * scale);
            double newMotionZ = entity.m_20184_().f_82481_ + (0.05 * deltaZ * scale);
            // Set the new motion
            entity.m_20334_(newMotionX, newMotionY, newMotionZ);
            // Special handling for players
            if (entity instanceof Player player) {
                boolean soundPlayed = player.getPersistentData().m_128471_("soundPlayed");
                if (!soundPlayed) {
                    // Play the sound using the Level object's method
                    player.getPersistentData().m_128379_("soundPlayed", true); // Set the flag to prevent repeat sound
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11777_, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                // Restore air supply, capped at the maximum
                player.m_20301_(Math.min(player.m_20146_() + 2, player.m_6062_()));
                // Marks the motion change so it is pushed to the client.
                player.f_19864_ = true;
            }
            // Disable jump controls for living entities
            if (entity instanceof LivingEntity) {
                // Assumes every LivingEntity carries the IJumpingEntityAccessor mixin; otherwise
                // this cast throws.
                ((IJumpingEntityAccessor) entity).setJumping(false);
            }
        }
    }
    // Helper method to check if the player is inside any of the effect areas
    private static boolean isInsideEffectArea(Player player, List<AABB> effectAreas) {
        for (AABB box : effectAreas) {
            // Null boxes are skipped; a player overlapping any box counts as inside.
            if (box != null && box.m_82381_(player.m_20191_())) {
                return true;
            }
        }
        return false;
    }
    private static boolean isBoundWithGenerator(Level world, BlockPos tilePos) {
        // Searches 32 blocks around the furnace for a generator whose bound position equals it.
        AABB searchRadius = new AABB(tilePos).m_82400_(RADIUS);
        List<BlockEntity> nearbyTileEntities = getTileEntitiesWithinAABB(world, searchRadius);
        for (BlockEntity te : nearbyTileEntities) {
            if (te instanceof GeneratorBlockEntity genTile) {
                if (genTile.getBoundFurnacePos() != null && genTile.getBoundFurnacePos().equals(tilePos)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Gathers block entities whose block centre lies in the box, scanning every chunk the box
     * covers.
     */
    private static List<BlockEntity> getTileEntitiesWithinAABB(Level world, AABB aabb) {
        // Chunk size constant (Minecraft's standard chunk size)
        int CHUNK_SIZE = 16;
        // Get the min and max chunk coordinates covered by the AABB
        int minChunkX = Math.floorDiv((int) aabb.f_82288_, CHUNK_SIZE);
        int maxChunkX = Math.floorDiv((int) aabb.f_82291_, CHUNK_SIZE);
        int minChunkZ = Math.floorDiv((int) aabb.f_82290_, CHUNK_SIZE);
        int maxChunkZ = Math.floorDiv((int) aabb.f_82293_, CHUNK_SIZE);
        List<BlockEntity> tileEntities = new ArrayList<>();
        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int z = minChunkZ; z <= maxChunkZ; z++) {
                // Fetching each covered chunk this way may load it if it is not already loaded.
                LevelChunk chunk = world.m_6325_(x, z);
                Map<BlockPos, BlockEntity> chunkTileEntities = chunk.m_62954_();
                for (Map.Entry<BlockPos, BlockEntity> entry : chunkTileEntities.entrySet()) {
                    BlockPos pos = entry.getKey();
                    // Check if the BlockPos's center is inside the AABB
                    if (aabb.m_82390_(Vec3.m_82512_(pos))) {
                        tileEntities.add(entry.getValue());
                    }
                }
            }
        }
        return tileEntities;
    }
}
