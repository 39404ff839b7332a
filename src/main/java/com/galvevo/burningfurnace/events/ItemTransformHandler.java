package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;
import com.galvevo.burningfurnace.util.furnaceutil.TickDelay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Turns raw food into a half-cooked or burned result when it is used on a cooking pan that sits
 * over a burning furnace.
 */
@Mod.EventBusSubscriber
public class ItemTransformHandler {

    private static final RandomSource random = RandomSource.m_216327_();

    @SubscribeEvent
    public static void onRightClickCookingPan(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level world = player.m_9236_();
        BlockPos pos = event.getPos();
        BlockState state = world.m_8055_(pos);
        Block block = state.m_60734_();

        Block cookingPanBlock = ModBlocks.COOKING_PAN.get();

        // Check if interaction is with Cooking Pan, has a Burning Furnace below, and the action is not on cooldown
        if (block.equals(cookingPanBlock) &&
                FurnaceDefine.isBlockBelowBurningFurnace(world, pos) &&
                !player.m_36335_().m_41519_(event.getItemStack().m_41720_())) {
            handleCookingProcess(player, world, pos, event);
        }
    }

    private static void handleCookingProcess(Player player, Level world, BlockPos pos, PlayerInteractEvent.RightClickBlock event) {
        ItemStack heldStack = player.m_21120_(event.getHand());
        String heldStackName = getItemRegistryName(heldStack);

        // Get the configurable item ID pairs from the configuration file
        List<String> itemIdPairs = getConfiguredItemIdPairs();

        // Add default items into the item pairs list
        addDefaultItemsToPairs(itemIdPairs);

        // Check for a match between the held item and the configurable item pairs
        for (String itemIdPair : itemIdPairs) {
            // An entry that doesn't split into exactly two parts is ignored.
            String[] split = itemIdPair.split("=");
            if (split.length == 2 && split[0].equals(heldStackName)) {
                handleItemTransformation(player, world, pos, event, split[1]);
                // Only the first matching pair is used. Config entries come first, so they take
                // priority over the built-in defaults for the same input.
                event.setCanceled(true);
                break;
            }
        }
    }

    private static String getItemRegistryName(ItemStack itemStack) {
        ResourceLocation heldStackRegistryName = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_());
        return heldStackRegistryName.toString();
    }

    private static List<String> getConfiguredItemIdPairs() {
        // The list is copied because the defaults are added to it, and that must not change the
        // stored config list.
        return new ArrayList<>(ModConfiguration.ITEM_ID_PAIRS_COOKING_PAN.get());
    }

    /**
     * The burn roll is made anew for every click and for every default food, even ones the player
     * isn't holding.
     */
    private static void addDefaultItemsToPairs(List<String> itemIdPairs) {
        double burnedFoodProbability = ModConfiguration.BURNED_FOOD_PROBABILITY.get();

        // Add default items to the list of item ID pairs
        itemIdPairs.add(generateItemPair("minecraft:porkchop", "burningfurnace:half_cooked_porkchop", "burningfurnace:burned_porkchop", burnedFoodProbability));
        itemIdPairs.add(generateItemPair("minecraft:cod", "burningfurnace:half_cooked_cod", "burningfurnace:burned_cod", burnedFoodProbability));
        itemIdPairs.add(generateItemPair("minecraft:salmon", "burningfurnace:half_cooked_salmon", "burningfurnace:burned_salmon", burnedFoodProbability));
        itemIdPairs.add(generateItemPair("minecraft:beef", "burningfurnace:half_cooked_beef", "burningfurnace:burned_beef", burnedFoodProbability));
        itemIdPairs.add(generateItemPair("minecraft:chicken", "burningfurnace:half_cooked_chicken", "burningfurnace:burned_chicken", burnedFoodProbability));
        itemIdPairs.add(generateItemPair("minecraft:rabbit", "burningfurnace:half_cooked_rabbit", "burningfurnace:burned_rabbit", burnedFoodProbability));
        itemIdPairs.add(generateItemPair("minecraft:mutton", "burningfurnace:half_cooked_mutton", "burningfurnace:burned_mutton", burnedFoodProbability));
        itemIdPairs.add(generateItemPair("minecraft:potato", "burningfurnace:half_baked_potato", "burningfurnace:burned_potato", burnedFoodProbability));
    }

    // Generate the item pair based on the random probability
    private static String generateItemPair(String inputItem, String halfCookedOutput, String burnedOutput, double burnedFoodProbability) {
        // The roll is in [0,1). Example: with a probability of 0.3, a roll of 0.5 gives the
        // half-cooked result and a roll of 0.2 gives the burned one. A probability of 1 always
        // burns and 0 never does.
        return inputItem + "=" + (random.m_188500_() > burnedFoodProbability ? halfCookedOutput : burnedOutput);
    }

    private static void handleItemTransformation(Player player, Level world, BlockPos pos, PlayerInteractEvent.RightClickBlock event, String outputItemId) {
        grantAdvancementToPlayer(player); // Grant advancement

        // Spawn particles immediately
        if (world instanceof ServerLevel serverLevel) {
            spawnParticles(serverLevel, pos);
        }

        // Schedule a task to run after a delay
        TickDelay.scheduleGameTimeTask(world.m_46467_() + 20, world, () -> {
            // Execute after the delay
            spawnItemInWorld(world, pos, outputItemId);

            // Spawn particles after the item
            if (world instanceof ServerLevel serverLevel) {
                spawnParticles(serverLevel, pos);
            }

            // Play the sound for item transformation
            world.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                    SoundEvents.f_11752_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        });

        // Taken before the stack shrinks: the last item leaves an empty stack that reads as air
        Item usedItem = event.getItemStack().m_41720_();

        // Reduce stack size
        if (!player.m_7500_()) {
            ItemStack heldStack = player.m_21120_(event.getHand());
            heldStack.m_41774_(1);
            // The hand slot is written back after the stack shrinks.
            player.m_21008_(event.getHand(), heldStack); // Update the player's hand slot
        }

        // Get the action delay from the config
        int actionDelay = ModConfiguration.ACTION_DELAY.get();

        // Apply cooldown from the config
        player.m_36335_().m_41524_(usedItem, actionDelay);
    }

    private static void spawnParticles(ServerLevel serverWorld, BlockPos pos) {
        int numParticles = 10; // Total number of particles

        for (int i = 0; i < numParticles; i++) {
            // Small random particle offsets
            double motionX = serverWorld.f_46441_.m_188583_() * 0.01;
            // Every particle gets a small upward bias of 0.05 on the Y offset.
            double motionY = serverWorld.f_46441_.m_188583_() * 0.01 + 0.05;
            double motionZ = serverWorld.f_46441_.m_188583_() * 0.01;
            double posX = pos.m_123341_() + 0.5;
            double posY = pos.m_123342_() + 0.3;  // Slightly above the block's base
            double posZ = pos.m_123343_() + 0.5;

            // Select particle type based on the index, splitting the particles evenly between the two types
            ParticleOptions particleType;
            // With 10 particles, indices 0 through 4 use the first type and 5 through 9 use the
            // second.
            if (i < numParticles / 2) {
                particleType = ParticleTypes.f_123777_;
            } else {
                particleType = ParticleTypes.f_123759_;
            }

            // Spawn the particle with the calculated values
            serverWorld.m_8767_(
                    particleType,  // Particle type
                    posX,  // X position of the particle
                    posY,  // Y position of the particle
                    posZ,  // Z position of the particle
                    1,  // Spawn 1 particle
                    motionX,  // Offset along the X axis
                    motionY,  // Offset along the Y axis
                    motionZ,  // Offset along the Z axis
                    0.01  // Particle speed
            );
        }
    }

    /**
     * The item spawns 0.2 above the pan's base, centred on the block, with no motion so it stays
     * on the pan.
     */
    private static void spawnItemInWorld(Level world, BlockPos pos, String outputItemId) {
        // Create the output item
        ItemStack outputItemStack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(outputItemId)), 1);

        // Create ItemEntity and set its position slightly above the block's base
        ItemEntity itemEntity = new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.2, pos.m_123343_() + 0.5, outputItemStack);

        // Set motion to zero so it doesn't move
        itemEntity.m_20334_(0, 0, 0);

        // Spawn the item in the world
        world.m_7967_(itemEntity);
    }

    private static void grantAdvancementToPlayer(Player player) {
        // This runs only on the server side. It returns early when the server or the advancement
        // is missing, or when the advancement is already done.
        if (player instanceof ServerPlayer serverPlayer && !player.m_20193_().f_46443_) {
            // Get the server
            MinecraftServer server = serverPlayer.m_20194_();
            if (server == null) return;

            // Look up the advancement
            ResourceLocation advId = new ResourceLocation("burningfurnace", "cooking_pan_transformation");
            Advancement adv = serverPlayer.m_20194_().m_129889_().m_136041_(advId);

            if (adv == null) return;

            // Get the advancement progress
            AdvancementProgress advProgress = serverPlayer.m_8960_().m_135996_(adv);

            if (advProgress.m_8193_()) return;

            // Grant the advancement if not already completed
            for (String criterion : advProgress.m_8219_()) {
                serverPlayer.m_8960_().m_135988_(adv, criterion);
            }
        }
    }
}
