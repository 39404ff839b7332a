package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.SmokePacket;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Food items lying next to a lit furnace, smoker or blast furnace turn half-cooked, and later
 * burned, one step every Action_delay ticks. All state below is static and shared by every level.
 */
@Mod.EventBusSubscriber
public class FoodOnFurnaceHandler {

    /**
     * Half-width of the cube searched around each player, as in the other handlers.
     */
    private static final int RADIUS = 32;

    /**
     * Full "namespace:path" ids: raw food to half-cooked, and half-cooked to burned.
     */
    private static final Map<String, String> halfCookedMap = new HashMap<>();
    private static final Map<String, String> burnedMap = new HashMap<>();

    /**
     * Counted ticks per item entity next to a lit furnace. An item that leaves the furnace side,
     * or is no longer found, loses its entry.
     */
    private static final Map<ItemEntity, Integer> itemEntityToTicksMap = new HashMap<>();

    /**
     * Built-in pairs go in first so config entries with the same key replace them. An entry
     * needs exactly one '='; both sides are trimmed.
     */
    public static void populateHalfCookedMap() {
        halfCookedMap.put("minecraft:porkchop", "burningfurnace:half_cooked_porkchop");
        halfCookedMap.put("minecraft:cod", "burningfurnace:half_cooked_cod");
        halfCookedMap.put("minecraft:salmon", "burningfurnace:half_cooked_salmon");
        halfCookedMap.put("minecraft:beef", "burningfurnace:half_cooked_beef");
        halfCookedMap.put("minecraft:chicken", "burningfurnace:half_cooked_chicken");
        halfCookedMap.put("minecraft:rabbit", "burningfurnace:half_cooked_rabbit");
        halfCookedMap.put("minecraft:mutton", "burningfurnace:half_cooked_mutton");
        halfCookedMap.put("minecraft:potato", "burningfurnace:half_baked_potato");
        // Nothing is cleared first. Calling this again puts the built-ins back under the config
        // pairs, and pairs already removed from the config stay in the map.
        addConfigPairs(halfCookedMap, ModConfiguration.ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK.get());
    }

    /**
     * Same rules as populateHalfCookedMap, for the second step.
     */
    public static void populateBurnedMap() {
        burnedMap.put("burningfurnace:half_cooked_porkchop", "burningfurnace:burned_porkchop");
        burnedMap.put("burningfurnace:half_cooked_cod", "burningfurnace:burned_cod");
        burnedMap.put("burningfurnace:half_cooked_salmon", "burningfurnace:burned_salmon");
        burnedMap.put("burningfurnace:half_cooked_beef", "burningfurnace:burned_beef");
        burnedMap.put("burningfurnace:half_cooked_chicken", "burningfurnace:burned_chicken");
        burnedMap.put("burningfurnace:half_cooked_rabbit", "burningfurnace:burned_rabbit");
        burnedMap.put("burningfurnace:half_cooked_mutton", "burningfurnace:burned_mutton");
        burnedMap.put("burningfurnace:half_baked_potato", "burningfurnace:burned_potato");
        addConfigPairs(burnedMap, ModConfiguration.ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK.get());
    }

    private static void addConfigPairs(Map<String, String> map, List<String> pairs) {
        for (String itemMapping : pairs) {
            // The -1 limit keeps empty parts, so "a=b=" counts as two '=' and is ignored.
            String[] parts = itemMapping.split("=", -1);
            if (parts.length == 2) {
                // A later pair with the same key replaces the earlier one. An entry with no '='
                // splits into one part and is skipped.
                map.put(parts[0].trim(), parts[1].trim());
            }
        }
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // This returns before the cleanup, so switching the handler off keeps the stored counts
        // until it is switched back on.
        if (!ModConfiguration.ENABLE_FURNACE_HANDLER.get()) {
            return;
        }
        // Counted once per tick, in the END phase, so a step takes Action_delay ticks.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Level world = event.level;

        if (world.f_46443_) {
            return; // Skip processing on the client side
        }

        // Collect search areas around each player
        Set<AABB> searchAreas = new HashSet<>();
        // A level with no players has no search areas, so all of its counts are dropped at the end
        // of the tick.
        for (Player player : world.m_6907_()) {
            // The box is one block inflated by RADIUS on each side, giving a cube 65 blocks
            // across.
            AABB playerSearchRadius = new AABB(player.m_20183_())
                    .m_82377_(RADIUS, RADIUS, RADIUS);
            searchAreas.add(playerSearchRadius);
        }

        // A set, so an item seen from two players' boxes is counted once per tick
        Set<ItemEntity> items = new LinkedHashSet<>();
        for (AABB area : searchAreas) {
            items.addAll(world.m_45976_(ItemEntity.class, area));
        }

        // counted only ever holds this level's items. The cleanup filters by level, so entries
        // from other levels wait for their own tick.
        Set<ItemEntity> counted = new HashSet<>();
        // The delay is read every tick, so a config change applies at once. A delay of 1 or less
        // transforms on the first counted tick.
        int actionDelay = ModConfiguration.ACTION_DELAY.get();

        for (ItemEntity itemEntity : items) {
            BlockPos itemPos = itemEntity.m_20183_();
            // Food lying on a generator-powered smoker is dried by SmokerTransformationHandler
            if (!isNextToBurningFurnace(world, itemPos) || isPoweredSmoker(world, itemPos.m_7495_())) {
                continue; // Its count is dropped below
            }
            counted.add(itemEntity);
            // With a delay of 100, ticks 1 to 99 are stored and the 100th transforms and stores 0.
            // The next step therefore also takes 100 ticks.
            int ticks = itemEntityToTicksMap.getOrDefault(itemEntity, 0) + 1;

            if (ticks < actionDelay) {
                itemEntityToTicksMap.put(itemEntity, ticks);
                continue;
            }

            // The count restarts whether or not the item had a next step
            itemEntityToTicksMap.put(itemEntity, 0);
            // The whole stack changes at once and keeps its count.
            ItemStack transformed = transformOneStep(itemEntity.m_32055_());
            if (transformed != null) {
                // The same entity keeps its map entry, already reset to 0, so the burned step
                // counts from there.
                itemEntity.m_32045_(transformed);

                // SmokePacket draws its effect one block above the given position, so the block
                // below the item puts the smoke on the item.
                PacketHandler.sendToNear(world, itemPos, new SmokePacket(itemPos.m_7495_()));
                world.m_5594_(null, itemPos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.8F, 1.0F);
            }
        }

        // Items of this level that were not counted this tick (moved away, picked up, removed)
        // lose their count.
        itemEntityToTicksMap.keySet().removeIf(itemEntity -> itemEntity.f_19853_ == world && !counted.contains(itemEntity));
    }

    /**
     * True when one of the six blocks around pos is a lit furnace, smoker or blast furnace.
     */
    private static boolean isNextToBurningFurnace(Level world, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockState state = world.m_8055_(pos.m_121955_(direction.m_122436_()));
            if (FurnaceDefine.isBurningFurnace(state.m_60734_(), state)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when smoker drying is on and pos holds a smoker that an adjacent generator is bound to
     * and has fuel for.
     */
    private static boolean isPoweredSmoker(Level world, BlockPos pos) {
        if (!ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get() || !(world.m_8055_(pos).m_60734_() instanceof SmokerBlock)) {
            return false;
        }
        for (Direction direction : Direction.values()) {
            // Any one of the six neighbours is enough if it is a generator bound to pos that has
            // fuel.
            if (world.m_7702_(pos.m_121955_(direction.m_122436_())) instanceof GeneratorBlockEntity genTile
                    && pos.equals(genTile.getBoundFurnacePos()) && genTile.hasFuel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Raw to half-cooked first, else half-cooked to burned. Only the item and the count carry
     * over. Null when the id has no next step or its target is not registered.
     */
    private static ItemStack transformOneStep(ItemStack stack) {
        ResourceLocation stackId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (stackId == null) return null;

        String itemRegistryName = stackId.toString();
        // halfCookedMap is checked first, so an id found in both maps takes its half-cooked
        // target.
        String targetRegistryName = halfCookedMap.get(itemRegistryName);
        if (targetRegistryName == null) {
            targetRegistryName = burnedMap.get(itemRegistryName);
        }
        if (targetRegistryName == null) return null;

        Item targetItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(targetRegistryName));
        if (targetItem == null) return null;

        // An unknown id can resolve to air, which would empty the item entity
        ItemStack transformed = new ItemStack(targetItem, stack.m_41613_());
        return transformed.m_41619_() ? null : transformed;
    }
}
