package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.DryOutputPacket;
import com.galvevo.burningfurnace.packets.packet.SmokePacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Forge registers this class on the event bus. All state below is static, so every level that
 * ticks shares it.
 */
@Mod.EventBusSubscriber
public class SmokerTransformationHandler {

    /**
     * This is the half-width of the cube searched around each player. Each box is 64 blocks wide
     * on every axis, which spans about five chunks per horizontal axis.
     */
    private static final int RADIUS = 32; // Radius for searching tile entities

    private static final RandomSource random = RandomSource.m_216327_(); // Random number generator

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (!ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) {
            return;
        }
        Level world = event.level;

        if (event.phase != TickEvent.Phase.END || world.f_46443_) {
            return; // Run once per tick, at its end, and skip processing on the client side
        }

        // Items picked up, despawned or unloaded leave the count
        itemEntityToTicksMap.keySet().removeIf(ItemEntity::m_213877_);

        // A set drops only equal boxes, such as from players on the same block. Overlapping boxes
        // return the same block entity more than once, so the block entities go in a set too.
        Set<AABB> searchAreas = new HashSet<>();

        // Collect search areas around each player
        for (Player player : world.m_6907_()) {
            AABB playerSearchRadius = new AABB(player.m_20183_())
                    .m_82377_(RADIUS, RADIUS, RADIUS);
            searchAreas.add(playerSearchRadius);
        }

        // Query for TileEntities within the AABBs
        Set<BlockEntity> tilesToProcess = new HashSet<>();
        for (AABB area : searchAreas) {
            tilesToProcess.addAll(getTileEntitiesWithinAABB(world, area));
        }

        // Process each TileEntity
        long worldTime = world.m_46467_(); // Get the current world time
        for (BlockEntity tile : tilesToProcess) {
            // Only a generator that is bound, fuelled and pointing at a smoker drives drying. The
            // bound position is re-read each time because the block there may have been replaced.
            if (tile instanceof GeneratorBlockEntity genTile) { // Ensure it's the correct type
                if (genTile.getBoundFurnacePos() != null) {
                    BlockEntity boundTile = world.m_7702_(genTile.getBoundFurnacePos());
                    if (boundTile instanceof SmokerBlockEntity && genTile.hasFuel()) {
                        // A fluid source above the smoker stops both item drying and the output
                        // packet.
                        if (isNoFluidBlockAbove(world,boundTile.m_58899_())) {
                            transformItemsAboveSmoker(world, boundTile.m_58899_());
                            BlockPos blockAboveSmokerPos = boundTile.m_58899_().m_7494_() ;
                            BlockState blockAboveSmokerState = world.m_8055_(blockAboveSmokerPos);

                            // The packet is throttled to world times divisible by 5, and is
                            // skipped when the state above passes m_60815_.
                            if (!blockAboveSmokerState.m_60815_()&& worldTime % 5 == 0) {
                                PacketHandler.sendToNear(world, blockAboveSmokerPos, new DryOutputPacket(boundTile.m_58899_().m_7495_()));

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * This maps full "namespace:path" id strings, compared against the registry key's toString(),
     * to the id of the dried item.
     */
    private static final Map<String, String> normalToDryFoodItem = new HashMap<>();
    /**
     * This counts handler calls per item entity. An entry is removed when its item is transformed
     * or its entity is removed.
     */
    private static final Map<ItemEntity, Integer> itemEntityToTicksMap = new HashMap<>();

    /**
     * Built-in pairs go in first so config entries with the same key replace them. Config lines
     * must look like "a:b = c:d". A line with no '=' or with more than one is ignored, and both
     * sides are trimmed. Entries from an earlier call stay in the map.
     */
    public static void populateFoodMap() {
        normalToDryFoodItem.put("minecraft:apple", "burningfurnace:dry_apple");
        normalToDryFoodItem.put("minecraft:beetroot","burningfurnace:dry_beetroot");
        normalToDryFoodItem.put("minecraft:sweet_berries","burningfurnace:dry_berries");
        normalToDryFoodItem.put("minecraft:carrot","burningfurnace:dry_carrot");
        normalToDryFoodItem.put("minecraft:enchanted_golden_apple", "burningfurnace:dry_enchanted_golden_apple");
        normalToDryFoodItem.put("minecraft:golden_apple","burningfurnace:dry_golden_apple");
        normalToDryFoodItem.put("minecraft:melon_slice","burningfurnace:dry_melon");
        normalToDryFoodItem.put("minecraft:pufferfish","burningfurnace:dry_pufferfish");
        normalToDryFoodItem.put("minecraft:salmon","burningfurnace:dry_salmon");
        normalToDryFoodItem.put("minecraft:tropical_fish","burningfurnace:dry_tropical_fish");
        for (String itemMapping : ModConfiguration.ITEM_ID_PAIRS_SMOKER.get()) {
            String[] parts = itemMapping.split("=");
            if (parts.length == 2) {
                normalToDryFoodItem.put(parts[0].trim(), parts[1].trim());
            }
        }
    }


    /**
     * This only catches items whose box overlaps the single block space above the smoker. Matching
     * items are snapped to its centre, one block up, with horizontal motion cleared.
     */
    public static void transformItemsAboveSmoker( Level world, BlockPos smokerPos) {
        // Get all item entities slightly above the SmokerBlockEntity
        List<ItemEntity> itemsAbove = world.m_45976_(ItemEntity.class, new AABB(smokerPos.m_7494_()));

        for (ItemEntity itemEntity : itemsAbove) {
            //  Get the item stack of the entity
            ItemStack itemStack = itemEntity.m_32055_();
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_());

            // Converts ResourceLocation to a string
            String itemRegistryName = itemId.toString();
            // Check if the item has a dry counterpart
            if (normalToDryFoodItem.containsKey(itemRegistryName)) {
                // Move the item entity directly above smoker
                itemEntity.m_6034_(smokerPos.m_123341_() + 0.5, smokerPos.m_123342_() + 1, smokerPos.m_123343_() + 0.5);

                // Set horizontal movement to 0
                itemEntity.m_20334_(0, itemEntity.m_20184_().f_82480_, 0); // Keep only vertical movement

                // Prevent the item from being picked up while it sits above the smoker
                if (itemEntity.m_20182_().equals(
                        new Vec3(smokerPos.m_123341_() + 0.5, smokerPos.m_123342_() + 1, smokerPos.m_123343_() + 0.5))) {
                    // The pickup block applies only when the position equals the centre exactly.
                    // The counter below still increments whether or not it does.
                    itemEntity.m_32010_(10); // Renewed each tick, so it runs out once drying stops
                }
                // Track the item entity and increment its tick count
                itemEntityToTicksMap.put(itemEntity, itemEntityToTicksMap.getOrDefault(itemEntity, 0) + 1);

                // When the item reaches 40 ticks, change it
                if (itemEntityToTicksMap.get(itemEntity) >= 40) {
                    // This fires after 40 counted calls, one per tick and generator.
                    ItemStack transformed = transformToDryItem(itemEntity.m_32055_());
                    itemEntity.m_32045_(transformed); // Update the item stack

                    // The entity keeps its new stack. It is counted again only if the dried id is
                    // itself a key.
                    itemEntityToTicksMap.remove(itemEntity);
                    // The caller already returns on the client, so this guard only matters for
                    // other callers.
                    if (!world.f_46443_) {
                        PacketHandler.sendToNear(world, smokerPos, new SmokePacket(smokerPos));

                        world.m_5594_(null, smokerPos, SoundEvents.f_11752_, SoundSource.BLOCKS, 0.8F, 1.0F);
                        world.m_5594_(null, smokerPos, SoundEvents.f_11907_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    }
                    // After transforming the item, set final velocity
                    double velocityX = (random.m_188500_() - 0.5) * 0.2;  // Small random horizontal velocity
                    // Horizontal speed is (value in [0,1) − 0.5) × 0.2, giving a range of [−0.1,
                    // 0.1). Upward speed is fixed.
                    double velocityY = 0.3;
                    double velocityZ = (random.m_188500_() - 0.5) * 0.2;  // Small random horizontal velocity

                    // Set the velocity to make it float slightly upward
                    itemEntity.m_20334_(velocityX, velocityY, velocityZ);
                    // This undoes the pickup delay set while the item was drying.
                    itemEntity.m_32010_(0);
                }
            }
        }
    }
    /**
     * Only the item and the count carry over to the new stack. If the id is unmapped or the target
     * id is unregistered, the original stack comes back unchanged.
     */
    private static ItemStack transformToDryItem(ItemStack foodStack) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(foodStack.m_41720_());

        // Converts ResourceLocation to a string
        String foodRegistryName = itemId.toString();
        // Retrieve the dry item's registry name from the map
        String dryRegistryName = normalToDryFoodItem.get(foodRegistryName);
        if (dryRegistryName == null) return foodStack; // Return the original if no match is found

        // Retrieve the corresponding item from the registry
        Item dryItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(dryRegistryName));
        if (dryItem == null) return foodStack; // Return the original if the dry item is null

        // Return a new ItemStack with the dry item and the same quantity as the original stack
        return new ItemStack(dryItem, foodStack.m_41613_());
    }

    /**
     * Flowing fluid does not count here; only a source above blocks drying.
     */
    private static boolean isNoFluidBlockAbove(Level world, BlockPos pos) {
        // Get the position of the block directly above the smoker
        BlockPos abovePos = pos.m_7494_();

        // Get the block state at the position above the smoker
        BlockState aboveState = world.m_8055_(abovePos);

        // Check if the block above is not a fluid source block
        return !aboveState.m_60819_().m_76170_();  // Returns true if no fluid source is found, false otherwise
    }

    /**
     * Get tile entities within a given AABB (3D bounding box) in the world.
     */
    private static List<BlockEntity> getTileEntitiesWithinAABB(Level world, AABB aabb) {
        final int CHUNK_SIZE = 16; // The size of a chunk in Minecraft
        // The values are cast to int before floorDiv. For a box starting at x = 10 − 32 = −22, the
        // result is floorDiv(−22, 16) = chunk −2.
        int minChunkX = Math.floorDiv((int) aabb.f_82288_, CHUNK_SIZE); // Minimum chunk X coordinate
        int maxChunkX = Math.floorDiv((int) aabb.f_82291_, CHUNK_SIZE); // Maximum chunk X coordinate
        int minChunkZ = Math.floorDiv((int) aabb.f_82290_, CHUNK_SIZE); // Minimum chunk Z coordinate
        int maxChunkZ = Math.floorDiv((int) aabb.f_82293_, CHUNK_SIZE); // Maximum chunk Z coordinate

        List<BlockEntity> tileEntities = new ArrayList<>(); // List to hold found tile entities

        // Iterate through each chunk within the bounding box
        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int z = minChunkZ; z <= maxChunkZ; z++) {

                // Get the chunk in the specified X and Z coordinates
                LevelChunk chunk = world.m_6325_(x, z);

                // Get all known TileEntities in the chunk
                Map<BlockPos, BlockEntity> chunkTileEntities = chunk.m_62954_();

                // Iterate and check if each tile entity is within the bounding box
                for (Map.Entry<BlockPos, BlockEntity> entry : chunkTileEntities.entrySet()) {
                    BlockPos pos = entry.getKey(); // Get the position of the TileEntity

                    // Check if the block pos is inside the AABB
                    if (aabb.m_82390_(Vec3.m_82512_(pos))) {
                        tileEntities.add(entry.getValue()); // Add to the list of found tile entities
                    }
                }
            }
        }

        return tileEntities; // Return the list of found tile entities
    }
}
