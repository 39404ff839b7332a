/*
 * Each server tick, when the configuration flag is on, this collects block entities in a box
 * around every player and picks out generators that are bound to a blast furnace, have fuel and
 * pass the fluid check on the block above that furnace. The value `worldTime % 100` sets a shared
 * 100-tick cycle for all of them. At remainder 0, nearby players move up one soul-burned stage,
 * animals near the furnace are damaged, sounds play, and sign and outline packets are sent. At
 * remainders 40 and 80 a single sound plays. The drops handler then replaces the drops of animals
 * killed by that damage source with a smelting result or cooked meat.
 */
package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.OutlineParticlesPacket;
import com.galvevo.burningfurnace.packets.packet.SignPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class CookingEventTrigger {

    /**
     * Passed for all three axes when widening the box built around each player, so it bounds which
     * generators are found at all.
     */
    private static final int RADIUS = 32;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // With the flag off, nothing below runs: no effects, kills, packets or sounds.
        if (!ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get()) return;

        Level world = event.level;
        // Runs once per tick, at its end, and only on the server
        if (event.phase != TickEvent.Phase.END || world.f_46443_) return;
        // Only `worldTime % 100` is used, so every qualifying furnace acts on the same tick. For
        // example, 1200 triggers the full event and 1240 only the sound.
        long worldTime = world.m_46467_();

        // Create a set to store unique AABBs around players
        Set<AABB> searchAreas = new HashSet<>();

        // Add AABBs around all players within the specified radius
        for (Player player : world.m_6907_()) {
            // The box starts from the player's block position, so players on the same block give
            // equal boxes, and the set keeps just one of them.
            AABB playerSearchRadius = new AABB(player.m_20183_()).m_82377_(RADIUS, RADIUS, RADIUS);
            searchAreas.add(playerSearchRadius);
        }

        // Collect all tile entities that need to be processed
        Set<BlockEntity> tilesToProcess = new HashSet<>();
        // Boxes from players standing on different blocks are distinct and may hold the same
        // generator; the set keeps it once, so its effects and kills run once per trigger.
        for (AABB area : searchAreas) {
            tilesToProcess.addAll(getTileEntitiesWithinAABB(world, area));
        }

        // Process each tile entity
        for (BlockEntity tile : tilesToProcess) {
            // Other block entities in range are ignored; only generators drive the event.
            if (tile instanceof GeneratorBlockEntity genTile) {
                BlockPos boundFurnacePos = genTile.getBoundFurnacePos();
                if (boundFurnacePos != null) {
                    BlockEntity boundFurnaceTile = world.m_7702_(boundFurnacePos);
                    // All three conditions are checked every tick. If any fails, neither the full
                    // event nor the intermediate sounds happen for this generator.
                    if (boundFurnaceTile instanceof BlastFurnaceBlockEntity && genTile.hasFuel() && isNoFluidBlockAbove(world, boundFurnacePos)) {
                        if (worldTime % 100 == 0) {
                            // The box runs from coordinate minus 4 to plus 4 on the furnace's
                            // corner coordinates. A furnace at x=10 gives x from 6 to 14, reaching
                            // four blocks on the low side and three past the block on the high
                            // side.
                            List<Player> playersWithinRadius = world.m_45976_(Player.class, new AABB(
                                    boundFurnacePos.m_123341_() - 4, boundFurnacePos.m_123342_() - 4, boundFurnacePos.m_123343_() - 4,
                                    boundFurnacePos.m_123341_() + 4, boundFurnacePos.m_123342_() + 4, boundFurnacePos.m_123343_() + 4
                            ));

                            for (Player player : playersWithinRadius) {
                                MobEffectInstance currentEffect1 = player.m_21124_(ModEffects.SOUL_BURNED_1.get());
                                MobEffectInstance currentEffect2 = player.m_21124_(ModEffects.SOUL_BURNED_2.get());
                                MobEffectInstance currentEffect3 = player.m_21124_(ModEffects.SOUL_BURNED_3.get());


                                // The third stage is granted with Integer.MAX_VALUE, so once a
                                // player reaches it, every later trigger skips them.
                                if (currentEffect3 != null) {
                                    continue;
                                }
                                // A stage is granted with 300 and upgraded only when the value
                                // read from it is at most 280. With triggers 100 ticks apart, that
                                // is normally below 280 by the next trigger, so a player rises
                                // about one stage per trigger.
                                if (currentEffect1 == null && currentEffect2 == null) {
                                    player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_1.get(), 300, 0, false, true));
                                } else if (currentEffect1 != null && currentEffect1.m_19557_() <= 280 && currentEffect2 == null) {
                                    player.m_21195_(ModEffects.SOUL_BURNED_1.get());
                                    player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_2.get(), 300, 0, false, true));
                                } else if (currentEffect2 != null && currentEffect2.m_19557_() <= 280) {
                                    player.m_21195_(ModEffects.SOUL_BURNED_2.get());
                                    player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_3.get(), Integer.MAX_VALUE, 0, false, true));
                                }
                            }
                            // Effects are applied before the animals are damaged. The sign packet
                            // uses the block's horizontal center (+0.5) and the top face (y+1);
                            // the outline uses the raw corner.
                            triggerCookingEvent(world, boundFurnacePos);
                            PacketHandler.sendToNear(world, boundFurnacePos, new SignPacket(boundFurnacePos.m_123341_() + 0.5, boundFurnacePos.m_123342_() + 1, boundFurnacePos.m_123343_() + 0.5));
                            PacketHandler.sendToNear(world, boundFurnacePos, new OutlineParticlesPacket(boundFurnacePos.m_123341_(), boundFurnacePos.m_123342_(), boundFurnacePos.m_123343_()));
                        } else if ((worldTime % 100 == 40 || worldTime % 100 == 80) && (worldTime % 100) != genTile.getLastSoundPlayedTick()) {
                            world.m_5594_(null, boundFurnacePos, SoundEvents.f_12637_, SoundSource.BLOCKS, 1.0F, 1.0F);
                            genTile.setLastSoundPlayedTick(worldTime % 100);
                        }
                    }
                }
            }
        }
    }


    /**
     * Every Animal in the same ±4 box around pos takes Float.MAX_VALUE damage from
     * DamageSource.f_19305_. onLivingDrops compares against that exact instance, which is what
     * links these kills to cooked drops.
     */
    public static void triggerCookingEvent(Level world, BlockPos pos) {
        List<Animal> animals = world.m_45976_(Animal.class, new AABB(
                pos.m_123341_() - 4, pos.m_123342_() - 4, pos.m_123343_() - 4,
                pos.m_123341_() + 4, pos.m_123342_() + 4, pos.m_123343_() + 4
        ));

        for (Animal animal : animals) {
            animal.m_6469_(DamageSource.f_19305_, Float.MAX_VALUE); // Kill with fire damage so the drops get cooked
        }

        // From onWorldTick this always holds. The check matters only because this method is public
        // and can be called from other code.
        if (!world.f_46443_) {
            world.m_5594_(null, pos, SoundEvents.f_11936_, SoundSource.BLOCKS, 1.0F, 1.0F);
            world.m_5594_(null, pos, SoundEvents.f_11874_, SoundSource.BLOCKS, 1.0F, 1.0F);
            world.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Drops of non-animals are left untouched.
        if (event.getEntity() instanceof Animal) {
            Level world = event.getEntity().m_9236_();
            RecipeManager recipeManager = world.m_7465_();

            // This is a reference comparison, so any animal death reported with this same source
            // instance gets cooked drops, not only deaths from triggerCookingEvent.
            if (event.getSource() == DamageSource.f_19305_) {
                for (ItemEntity dropItem : event.getDrops()) {
                    ItemStack itemStack = dropItem.m_32055_();

                    // A throwaway 1×1 container gives the recipe lookup a single-slot input. The
                    // anonymous menu has a null type and id -1, and its two overrides return false
                    // and an empty stack.
                    CraftingContainer inv = new CraftingContainer(new AbstractContainerMenu(null, -1) {
                        public boolean m_6875_(Player playerIn) {
                            return false;
                        }

                        public ItemStack m_7648_(Player playerIn, int index) {
                            return ItemStack.f_41583_;
                        }
                    }, 1, 1);
                    inv.m_6836_(0, itemStack);
                    Optional<SmeltingRecipe> smeltingRecipe = recipeManager.m_44015_(RecipeType.f_44108_, inv, world);

                    if (smeltingRecipe.isPresent()) {
                        ItemStack result = smeltingRecipe.get().m_8043_().m_41777_();
                        // Only the result's item is kept and the count comes from the drop. Three
                        // raw items become three results, whatever count the recipe yields.
                        dropItem.m_32045_(new ItemStack(result.m_41720_(), itemStack.m_41613_()));
                    } else {
                        // This fallback is used only when no smelting recipe matches. An empty
                        // return leaves the drop as it was.
                        ItemStack cookedVersion = getCookedVersionOfMeat(itemStack);
                        if (!cookedVersion.m_41619_()) {
                            dropItem.m_32045_(cookedVersion);
                        }
                    }
                }
            }
        }
    }

    private static ItemStack getCookedVersionOfMeat(ItemStack rawMeat) {
        Item rawItem = rawMeat.m_41720_();
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(rawItem);
        // An item with no registry key gets an empty stack, so its drop stays raw.
        if (registryName == null) return ItemStack.f_41583_;

        // Only the key's path is matched and the namespace is ignored, so any item whose path is,
        // say, "beef" maps to the same cooked item.
        Item cookedMeatItem = switch (registryName.m_135815_()) {
            case "beef" -> Items.f_42580_;
            case "porkchop" -> Items.f_42486_;
            case "chicken" -> Items.f_42582_;
            case "mutton" -> Items.f_42659_;
            case "rabbit" -> Items.f_42698_;
            case "fish" -> Items.f_42530_;
            case "salmon" -> Items.f_42531_;
            default -> null;
        };

        // The cooked stack keeps the raw stack's count.
        return cookedMeatItem != null ? new ItemStack(cookedMeatItem, rawMeat.m_41613_()) : ItemStack.f_41583_;
    }

    /**
     * Only the single block directly above pos is looked at, through its state's fluid state.
     */
    private static boolean isNoFluidBlockAbove(Level world, BlockPos pos) {
        BlockPos abovePos = pos.m_7494_();
        BlockState aboveState = world.m_8055_(abovePos);
        return aboveState.m_60819_().m_76178_();
    }

    /**
     * Chunk columns are picked from the box's x and z bounds only; height is filtered by the
     * per-position box test below. Each bound is truncated to int and then floor-divided. For
     * example, -27.5 becomes -27, giving chunk -2, and 38.0 gives chunk 2.
     */
    private static List<BlockEntity> getTileEntitiesWithinAABB(Level world, AABB aabb) {
        // Define the chunk size manually
        final int CHUNK_SIZE = 16;

        // Calculate the chunks that intersect with the AABB
        int minChunkX = Math.floorDiv((int) aabb.f_82288_, CHUNK_SIZE);
        int maxChunkX = Math.floorDiv((int) aabb.f_82291_, CHUNK_SIZE);
        int minChunkZ = Math.floorDiv((int) aabb.f_82290_, CHUNK_SIZE);
        int maxChunkZ = Math.floorDiv((int) aabb.f_82293_, CHUNK_SIZE);

        List<BlockEntity> tileEntities = new ArrayList<>();

        // Iterate through all relevant chunks
        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int z = minChunkZ; z <= maxChunkZ; z++) {
                LevelChunk chunk = world.m_6325_(x, z);
                Map<BlockPos, BlockEntity> chunkTileEntities = chunk.m_62954_();

                // Iterate through tile entities in the chunk and add the ones in the AABB
                for (Map.Entry<BlockPos, BlockEntity> entry : chunkTileEntities.entrySet()) {
                    BlockPos pos = entry.getKey();
                    // A Vec3 built from each position is tested against the box, so entities in
                    // the edge chunks that fall outside it are dropped.
                    if (aabb.m_82390_(Vec3.m_82512_(pos))) {
                        tileEntities.add(entry.getValue());
                    }
                }
            }
        }

        return tileEntities;
    }
}
