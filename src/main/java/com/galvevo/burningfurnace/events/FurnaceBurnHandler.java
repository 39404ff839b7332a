package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.block.CookingPanBlock;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.items.Glove;
import com.galvevo.burningfurnace.items.Towel;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.OutlineDamageParticlePacket;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Listens for right-clicks on blocks: clicking a burning furnace bare-handed hurts the player, and
 * sneak-clicking it with a cooking pan places a pan in front of the clicked face.
 */
@Mod.EventBusSubscriber
public class FurnaceBurnHandler {

    /**
     * One shared damage source for every furnace burn, so all burns carry the same
     * "burningfurnace.burned" id.
     */
    public static final DamageSource BURNED = new DamageSource("burningfurnace.burned").m_19383_();

    // Check if the player is holding a Towel, Glove or configured bypass item
    public static boolean isBypassItem(ItemStack stack) {
        // Check for Towel
        boolean isTowel = stack.m_41720_() == Towel.TOWEL.get();

        // Check for Gloves from the Glove registry
        boolean isGlove = Glove.getAllGloves().stream()
                .map(RegistryObject::get)
                .anyMatch(item -> item == stack.m_41720_());

        // Fetch configurable bypass items
        List<String> bypassItemNames = ModConfiguration.ALTERNATE_ITEMS.get();
        // Config names that resolve to no item are dropped, and so are items whose stack is
        // damageable. A configured tool therefore never counts as a bypass item, and only
        // stackable items get through to the stack-shrinking path.
        boolean isAlternateBypassItem = bypassItemNames.stream()
                .map(name -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)))
                .filter(item -> item != null && !new ItemStack(item).m_41763_())
                .anyMatch(item -> item == stack.m_41720_());

        // A stack matching none of the three checks gets no protection, including an empty hand.
        return isTowel || isGlove || isAlternateBypassItem; // True if it's a Towel, Glove or configured bypass item
    }

    @SubscribeEvent
    public static void onPlayerRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The config switch turns off burning and sneak-placing the pan together, since both live
        // in this handler.
        if (!ModConfiguration.FURNACE_DAMAGE_HANDLER.get()) return;

        BlockPos pos = event.getPos();
        Level world = event.getLevel();
        Player player = event.getEntity();

        // Get the persistent NBT data for the player
        CompoundTag playerData = player.getPersistentData();
        // With no stored time this stays 0, so the first burn is never held back by the delay.
        long lastInteractionTime = 0;

        // Get the game time for later use
        long currentTime = world.m_46467_();

        // Read the stored interaction time if it exists
        if (playerData.m_128441_("lastInteractionTime")) {
            // Game time is read as a long. One shared key throttles both the bare-hand burn and
            // the too-few-items burn.
            lastInteractionTime=playerData.m_128454_("lastInteractionTime");
        }

        // Skip processing if a generator block is nearby
        if (isGeneratorNearby(world, pos)) {
            // The generator check comes before the furnace check, so any generator beside the
            // clicked block suppresses everything below, including pan placement.
            return;
        }

        ItemStack heldStack = player.m_21120_(event.getHand());
        BlockState state = world.m_8055_(pos);
        Block block = state.m_60734_();

        boolean isCreative = player.m_7500_();

        // If player has fire resistance, return early
        boolean hasFireResistance = player.m_21023_(MobEffects.f_19607_);
        // Fire resistance also skips the sneaking pan placement, because this return happens
        // before the sneak branch.
        if (hasFireResistance) return;

        // Check if the block is a burning furnace
        if (FurnaceDefine.isBurningFurnaceWithCreative(block, state, isCreative)) {
            boolean isSneaking = player.m_6047_();
            boolean hasBypassItem = isBypassItem(heldStack);

            // Sneaking clicks never burn. They only go on to the pan-placement branch.
            if (!isSneaking) {
                // Skip damage if the player is holding a towel, glove or a configurable bypass item
                if (hasBypassItem) {
                    // Wear down the bypass item
                    int shrinkValue = ModConfiguration.SHRINK_AMOUNT.get();

                    // Check if the held item is a Towel or Glove
                    boolean isDamageableBypass = heldStack.m_41720_() == Towel.TOWEL.get() ||
                            Glove.getAllGloves().stream()
                                    .map(RegistryObject::get)
                                    .anyMatch(item -> item == heldStack.m_41720_());

                    // Towels and gloves lose durability and break out of the used hand. Configured
                    // items are consumed from the stack instead.
                    if (isDamageableBypass) {
                        // Use hurtAndBreak for Towel and Glove items
                        heldStack.m_41622_(shrinkValue, player, p -> p.m_21190_(event.getHand()));
                    } else if (heldStack.m_41613_() < shrinkValue) {
                        // Not enough configurable bypass items left, burn the player
                        int actionDelay = ModConfiguration.ACTION_DELAY.get();

                        // Example: with a delay of 20 and the last burn at time 1000, clicks
                        // before time 1020 are just cancelled. They don't hurt and don't reset the
                        // timer.
                        if (currentTime < (lastInteractionTime + actionDelay)) {
                            event.setCanceled(true); // Prevent interaction
                            return;
                        }

                        // Apply the burn effect
                        player.m_6469_(BURNED, ModConfiguration.DAMAGE_TAKEN.get().floatValue());
                        // The burn hits even creative players here, since this branch has no
                        // creative check.
                        applyBurnedEffect(player, world, event.getPos(), event.getFace());

                        // Send damage particle packet
                        if (player instanceof ServerPlayer serverPlayer) {
                            // Particles are sent only on the server side, where the player is a
                            // ServerPlayer.
                            PacketHandler.sendToPlayer(serverPlayer,
                                    new OutlineDamageParticlePacket(pos, event.getFace())
                            );
                        }

                        // Unlock advancement
                        advancementUnlock(player);

                        // Cancel the event
                        event.setCanceled(true);

                        // Update the NBT data
                        playerData.m_128356_("lastInteractionTime", currentTime);
                    } else {
                        // Reduce item stack size for non-damageable items
                        heldStack.m_41774_(shrinkValue);
                    }
                } else if (!isCreative) {
                    // Check interaction delay before applying damage
                    int actionDelay = ModConfiguration.ACTION_DELAY.get();

                    // Ensure sufficient time has passed since the last interaction
                    if (currentTime < (lastInteractionTime + actionDelay)) {
                        // Cancelling stops the furnace GUI from opening even while a burn is
                        // cooling down.
                        event.setCanceled(true); // Prevent interaction if delay hasn't passed
                        return;
                    }
                    // Apply damage when no bypass item is held
                    player.m_6469_(BURNED, ModConfiguration.DAMAGE_TAKEN.get().floatValue());

                    // Apply the burned effect
                    applyBurnedEffect(player, world, event.getPos(), event.getFace());

                    // Send damage particle packet
                    if (player instanceof ServerPlayer serverPlayer) {
                        PacketHandler.sendToPlayer(serverPlayer,
                                new OutlineDamageParticlePacket(pos, event.getFace())
                        );
                    }


                    // Unlock advancement
                    advancementUnlock(player);

                    // Cancel the event
                    event.setCanceled(true);

                    // Update the NBT data
                    playerData.m_128356_("lastInteractionTime", currentTime);

                    // Show the configured message
                    player.m_5661_(Component.m_237113_(ModConfiguration.PERSONALIZED_MESSAGE_BYPASS_ITEM.get()), true);
                }
            } else {
                // If sneaking check if player holding cooking pan
                event.setCanceled(true);

                // Every sneaking click on a burning furnace is cancelled, whether or not a pan
                // gets placed.
                Direction face = event.getFace();
                if (face == null) return; // Safeguard against null face

                // The pan goes in the block the clicked face points into, and the block below it
                // must not be replaceable so the pan has something to stand on.
                if (heldStack.m_41720_() == ModBlocks.COOKING_PAN.get().m_5456_()) {
                    BlockPos targetPos = pos.m_121955_(face.m_122436_());
                    BlockPos belowTargetPos = targetPos.m_7495_();

                    // Check if below target is not replaceable, but the target is replaceable
                    if (world.m_8055_(belowTargetPos).m_60767_().m_76336_()) return;
                    if (!world.m_8055_(targetPos).m_60767_().m_76336_()) return;

                    // Place the cooking pan block
                    Direction direction = player.m_6350_().m_122424_();
                    // The pan faces opposite the player's view, so it faces the player.
                    BlockState cookingPanState = ModBlocks.COOKING_PAN.get().m_49966_()
                            .m_61124_(CookingPanBlock.FACING, direction);
                    // Flag 3 applies the block update and sends the change to clients.
                    world.m_7731_(targetPos, cookingPanState, 3);

                    // Play block placement sound
                    SoundType soundtype = world.m_8055_(targetPos).m_60734_().getSoundType(world.m_8055_(targetPos), world, targetPos, player);
                    world.m_5594_(player, targetPos, soundtype.m_56777_(), SoundSource.BLOCKS,
                            (soundtype.m_56773_() + 1.0F) / 2.0F, soundtype.m_56774_() * 0.8F);

                    // Decrease item count if not in creative mode
                    if (!isCreative) heldStack.m_41774_(1);

                    // Swing hand
                    player.m_6674_(event.getHand());
                }
            }
        }
    }

    /**
     * Amplifier 0 is used normally. A second burn within 200 ticks of the stored timestamp raises
     * it to 1 and adds mining fatigue.
     */
    public static void applyBurnedEffect(Player player, Level world, BlockPos pos, Direction side) {
        if (side == null) return; // Safeguard against null side

        // Nothing is applied when any fluid fills the space in front of the clicked face.
        BlockPos interactionPos = pos.m_121955_(side.m_122436_());
        FluidState fluidState = world.m_6425_(interactionPos);

        // Skip if there is any fluid in front of the clicked face
        if (!fluidState.m_76178_()) return;

        // Once "effectApplied" is true, this method never applies anything again, and it clears
        // that flag nowhere.
        if (!player.getPersistentData().m_128471_("effectApplied")) {
            int effectDuration = 200; // 10 seconds in ticks
            int effectAmplifier = 0;

            // Check if the player has recently interacted, and apply the higher level effect
            if (player.getPersistentData().m_128441_("burnInteractTimestamp")) {
                long lastInteract = player.getPersistentData().m_128454_("burnInteractTimestamp");
                long currentTime = world.m_46467_();
                if ((currentTime - lastInteract) < 200) { // 10 seconds in ticks
                    effectAmplifier = 1;
                } else {
                    // A stale timestamp is removed so it can't boost a later burn.
                    player.getPersistentData().m_128473_("burnInteractTimestamp");
                }
            }

            // Check if player already has the burned effect
            MobEffectInstance existingBurnedEffect = player.m_21124_(ModEffects.BURNED.get());
            if (existingBurnedEffect != null) {
                // Remove the existing burned effect to ensure the latest one is applied
                player.m_21195_(ModEffects.BURNED.get());
            }

            // Apply the burned effect
            player.m_7292_(new MobEffectInstance(ModEffects.BURNED.get(), effectDuration, effectAmplifier));

            // Apply Mining Fatigue if amplifier is 1
            if (effectAmplifier == 1) {
                applyMiningFatigueIfNeeded(player);
            }

            // The timestamp is written after the amplifier check, so the current burn becomes the
            // reference point for the next one.
            player.getPersistentData().m_128356_("burnInteractTimestamp", world.m_46467_());
            player.getPersistentData().m_128379_("effectApplied", true);
        }
    }

    private static void applyMiningFatigueIfNeeded(Player player) {
        // Check if player already has Mining Fatigue effect
        if (player.m_21124_(MobEffects.f_19599_) == null) {
            // Mining fatigue lasts 200 ticks, with ambient and particles off and the icon shown.
            // Removing any existing instance first means a longer or stronger one is replaced by
            // this one.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 200, 0, false, false, true));
        } else {
            // Remove existing Mining Fatigue and apply a fresh one
            player.m_21195_(MobEffects.f_19599_);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 200, 0, false, false, true));
        }
    }

    private static void advancementUnlock(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            // A missing advancement is skipped without error.
            Advancement advancement = serverPlayer.m_20194_().m_129889_().m_136041_(new ResourceLocation("burningfurnace", "burning_furnace"));

            if (advancement != null) {
                // Get the advancement progress
                AdvancementProgress advancementProgress = serverPlayer.m_8960_().m_135996_(advancement);

                // Check if the advancement is already completed
                if (!advancementProgress.m_8193_()) {
                    // Grant the advancement if it is not already completed
                    for (String criterion : advancementProgress.m_8219_()) {
                        // Every criterion is awarded so the advancement completes no matter how
                        // many criteria it lists.
                        serverPlayer.m_8960_().m_135988_(advancement, criterion);
                    }
                }
            }
        }
    }

    /**
     * Only the four horizontal neighbours are checked, not the blocks above or below.
     */
    public static boolean isGeneratorNearby(Level world, BlockPos pos) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos offsetPos = pos.m_121955_(direction.m_122436_());
            BlockState offsetState = world.m_8055_(offsetPos);

            if (offsetState.m_60734_() instanceof GeneratorBlock) {
                return true;
            }
        }
        return false;
    }

}
