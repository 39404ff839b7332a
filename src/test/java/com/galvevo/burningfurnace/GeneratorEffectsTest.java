/*
 * Tests what a fuelled generator does to the furnace-kind block it is bound to. A bound
 * Blocks.f_50619_ dries item entities resting on it. A lit Blocks.f_50094_ under deep enough water
 * pulls entities down, and a bound Blocks.f_50620_ gives players soul-burned stages and turns
 * animals beside it into items. The soul-burned stages are also tested on their own, added
 * straight onto players, including the stage 3 death that happens only on the server. Most tests
 * start from bound, where fuel decides whether the effect runs, and they read what happened
 * through the recorded sounds, particles, explosions and client packets.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.events.SmokerTransformationHandler;
import com.galvevo.burningfurnace.packets.packet.DryOutputPacket;
import com.galvevo.burningfurnace.packets.packet.OutlineParticlesPacket;
import com.galvevo.burningfurnace.packets.packet.SignPacket;
import com.galvevo.burningfurnace.packets.packet.SmokePacket;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class GeneratorEffectsTest extends HostTest {
    /**
     * F is where bound places the furnace and where water and item drops are stacked.
     */
    private static final BlockPos F = new BlockPos(0, 64, 0);

    /** A furnace at F with a generator east of it, bound by the furnace's neighbour update, with fuel. */
    private GeneratorBlockEntity bound(Block furnace, int fuel) {
        // The generator is placed first and the furnace second, so placing the furnace is what
        // binds the two; fuel is set only after binding, and a fuel of 0 gives a bound pair that
        // does nothing.
        BlockPos g = set(1, 64, 0, ModBlocks.GENERATOR.get().m_49966_());
        set(0, 64, 0, furnace.m_49966_());
        GeneratorBlockEntity gen = (GeneratorBlockEntity) level.m_7702_(g);
        assertEquals(F, gen.getBoundFurnacePos());
        gen.setCurrentFuel(fuel);
        return gen;
    }

    private ItemEntity drop(String id, double x, double y, double z) {
        ItemEntity e = new ItemEntity(level, x, y, z, stack(id, 3));
        level.m_7967_(e);
        return e;
    }

    /**
     * Each recorded play is counted once, so a sound played once counts as one however many
     * players are near.
     */
    private long sounds(SoundEvent s) {
        return level.sounds.stream().filter(r -> r.sound() == s).count();
    }

    private boolean received(Class<?> type) {
        return Minecraft.m_91087_().receivedPackets.stream().anyMatch(type::isInstance);
    }

    private void water(int from, int n) {
        // Fills a column above F starting at y = from, so water(65, 4) covers y = 65 through 68.
        for (int y = from; y < from + n; y++) set(0, y, 0, Blocks.f_49990_.m_49966_());
    }

    @Test
    void f1_smokerDriesAppleAbove() throws Exception {
        bound(Blocks.f_50619_, 100);
        server.addPlayer(2.5, 64, 6.5); // a second player near the generator counts no faster
        ItemEntity apple = drop("apple", 0.2, 65.3, 0.8);
        server.tickServer();
        // On the first tick the item is moved from (0.2, 65.3, 0.8) to the block centre, given a
        // pickup delay, and a DryOutputPacket goes to the client.
        assertEquals(new Vec3(0.5, 65, 0.5), apple.m_20182_());
        assertTrue(apple.getPickupDelay() > 0);
        assertTrue(received(DryOutputPacket.class));
        server.tickServer(38);
        assertEquals(item("apple"), apple.m_32055_().m_41720_());
        // Counting the first tick, this is tick 40, so drying takes 40 ticks even with a second
        // player nearby.
        server.tickServer(); // 40 counts, one a tick
        assertEquals(item("burningfurnace:dry_apple"), apple.m_32055_().m_41720_());
        assertEquals(3, apple.m_32055_().m_41613_());
        // The dried stack keeps its count of 3 and is thrown up at 0.3, and its pickup delay is
        // cleared.
        assertEquals(0.3, apple.m_20184_().f_82480_);
        assertEquals(0, apple.getPickupDelay());
        assertTrue(received(SmokePacket.class));
        assertEquals(1, sounds(SoundEvents.f_11752_));
        assertEquals(1, sounds(SoundEvents.f_11907_));
        ItemEntity taken = drop("apple", 0.5, 65, 0.5);
        server.tickServer();
        // Discarding the item mid-drying must drop its entry, so the private static tick map read
        // below ends up empty.
        taken.m_142687_(Entity.RemovalReason.DISCARDED); // picked up while drying
        server.tickServer();
        Field counts = SmokerTransformationHandler.class.getDeclaredField("itemEntityToTicksMap");
        counts.setAccessible(true);
        // The field is static, which is why get is called with null.
        assertEquals(Map.of(), counts.get(null));
    }

    @Test
    void foodOnPoweredSmokerIsDriedNotCooked() {
        bound(Blocks.f_50619_, 100);
        ItemEntity salmon = drop("salmon", 0.5, 65, 0.5);
        server.tickServer(40);
        // On a powered block the salmon dries instead of half-cooking.
        assertEquals(item("burningfurnace:dry_salmon"), salmon.m_32055_().m_41720_());
        assertEquals(0, salmon.getPickupDelay());
        set(1, 64, 0, Blocks.f_50016_.m_49966_());
        set(0, 64, 0, lit(Blocks.f_50619_, true));
        ItemEntity raw = drop("salmon", 0.5, 65, 0.5);
        server.tickServer(20);
        assertEquals(item("burningfurnace:half_cooked_salmon"), raw.m_32055_().m_41720_());
    }

    @Test
    void smokerDryingNeedsFuelAndNoSourceAboveAndUsesConfigPairs() {
        List<String> old = ModConfiguration.ITEM_ID_PAIRS_SMOKER.get();
        try {
            ModConfiguration.ITEM_ID_PAIRS_SMOKER.set(List.of(" minecraft:paper = minecraft:apple "));
            // The trimmed pair reaches the handler only after populateFoodMap rebuilds its map.
            SmokerTransformationHandler.populateFoodMap(); // as the setup of the next start does
            GeneratorBlockEntity gen = bound(Blocks.f_50619_, 0);
            ItemEntity paper = drop("paper", 0.5, 65, 0.5);
            // With no fuel, 20 ticks leave the paper unchanged.
            server.tickServer(20);
            assertEquals(item("paper"), paper.m_32055_().m_41720_());
            gen.setCurrentFuel(100);
            server.tickServer(40);
            assertEquals(item("apple"), paper.m_32055_().m_41720_());
            set(0, 65, 0, Blocks.f_49990_.m_49966_());
            // Packets are cleared first, so only a DryOutputPacket sent while the water is present
            // would count.
            Minecraft.m_91087_().receivedPackets.clear();
            server.tickServer(25);
            assertEquals(item("apple"), paper.m_32055_().m_41720_());
            assertFalse(received(DryOutputPacket.class));
            set(0, 65, 0, Blocks.f_50016_.m_49966_());
            ItemEntity apple = drop("apple", 0.5, 65, 0.5);
            server.tickServer(5);
            // After drying has run for 5 ticks, setting the fuel to 0 stops it and the apple's
            // pickup delay goes back to 0.
            gen.setCurrentFuel(0);
            server.tickServer(20);
            assertEquals(0, apple.getPickupDelay()); // the drying stopped, so it can be picked up
        } finally {
            ModConfiguration.ITEM_ID_PAIRS_SMOKER.set(old);
        }
    }

    @Test
    void g1_litFurnaceUnderFourWaterPullsDown() {
        set(0, 64, 0, lit(Blocks.f_50094_, true));
        water(65, 4);
        player.m_6034_(0.5, 66, 0.5);
        player.m_20301_(100);
        Cow cow = EntityType.COW.m_20615_(level);
        // The cow starts off-centre, so the pull must carry it toward x = 0.5 and z = 0.5, with
        // positive x and negative z velocity, while also pulling it down.
        cow.m_6034_(0.2, 67, 0.8);
        level.m_7967_(cow);
        cow.setJumping(true);
        server.tickServer();
        assertTrue(cow.m_20184_().f_82480_ < 0 && cow.m_20184_().f_82479_ > 0 && cow.m_20184_().f_82481_ < 0);
        assertFalse(cow.isJumping());
        assertTrue(player.m_20184_().f_82480_ < 0);
        // The player's air is raised above the 100 it was set to.
        assertTrue(player.m_20146_() > 100);
        server.tickServer(5);
        assertEquals(1, sounds(SoundEvents.f_11777_));
        player.m_6034_(5.5, 64, 5.5);
        server.tickServer();
        player.m_6034_(0.5, 66, 0.5);
        server.tickServer();
        // Leaving and coming back plays the sound again, making 2 plays.
        assertEquals(2, sounds(SoundEvents.f_11777_));
    }

    @Test
    void shallowWaterAndSmokersOnlyBubbleAndBoundFurnacePullsWholeColumn() {
        set(0, 64, 0, lit(Blocks.f_50094_, true));
        // Three blocks of water over the lit block do not pull the cow, since its vertical
        // velocity stays 0.
        water(65, 3);
        Cow cow = EntityType.COW.m_20615_(level);
        cow.m_6034_(0.5, 66, 0.5);
        level.m_7967_(cow);
        set(4, 64, 0, lit(Blocks.f_50619_, true));
        set(4, 65, 0, Blocks.f_49990_.m_49966_());
        server.addPlayer(2.5, 64, 6.5);
        server.tickServer(2);
        assertEquals(0, cow.m_20184_().f_82480_);
        var bubbles = Minecraft.m_91087_().f_91073_.particles.stream().filter(p -> p.options() == ParticleTypes.f_123795_).toList();
        // once each in two ticks, though two players are near
        assertEquals(1, bubbles.stream().filter(p -> p.x() < 1).count());
        assertEquals(1, bubbles.stream().filter(p -> p.x() > 4).count());
        level.m_46597_(F, Blocks.f_50016_.m_49966_());
        bound(Blocks.f_50094_, 100);
        // Together with the three blocks already there, water now reaches from y = 65 to 71, and
        // the cow at the top of the column is still pulled down.
        water(68, 4);
        cow.m_6034_(0.5, 71, 0.5);
        server.tickServer();
        assertTrue(cow.m_20184_().f_82480_ < 0);
    }

    @Test
    void h1_blastFurnaceCyclesBurnSoulsAndCookAnimals() {
        bound(Blocks.f_50620_, 100);
        // The second player at x = 10.5 is counted to check that each sound plays only once.
        player.setCreative(true); // stage 2 may kill a survival player at random
        server.addPlayer(10.5, 64, 0.5);
        Cow cow = EntityType.COW.m_20615_(level);
        cow.m_6034_(2.5, 64, 0.5);
        level.m_7967_(cow);
        server.tickServer();
        assertTrue(player.m_21023_(ModEffects.SOUL_BURNED_1.get()));
        // The cow beside the generator is removed and an Items.f_42580_ entity is left in its
        // place.
        assertTrue(cow.m_213877_());
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == Items.f_42580_));
        for (SoundEvent s : new SoundEvent[]{SoundEvents.f_11936_, SoundEvents.f_11874_, SoundEvents.f_11937_})
            assertEquals(1, sounds(s)); // once, though two players are near
        assertTrue(received(SignPacket.class) && received(OutlineParticlesPacket.class));
        server.tickServer(80);
        // After 81 ticks, SoundEvents.f_12637_ has played twice.
        assertEquals(2, sounds(SoundEvents.f_12637_));
        server.tickServer(20);
        assertFalse(player.m_21023_(ModEffects.SOUL_BURNED_1.get()));
        // By tick 101 stage 1 has become stage 2, and by tick 201 stage 2 has become stage 3.
        assertTrue(player.m_21023_(ModEffects.SOUL_BURNED_2.get()));
        server.tickServer(100);
        assertFalse(player.m_21023_(ModEffects.SOUL_BURNED_2.get()));
        assertTrue(player.m_21023_(ModEffects.SOUL_BURNED_3.get()));
    }

    @Test
    void blastFurnaceCookingNeedsFuelAndNoFluidAbove() {
        GeneratorBlockEntity gen = bound(Blocks.f_50620_, 0);
        // With fuel at 0 the blast furnace does nothing, and once water is above it the fuel no
        // longer matters.
        server.tickServer(1);
        set(0, 65, 0, Blocks.f_49990_.m_49966_());
        gen.setCurrentFuel(100);
        server.tickServer(100);
        // Nothing runs in 100 ticks: no effect is given and neither sound plays.
        assertTrue(player.getActiveEffectsMap().isEmpty());
        assertEquals(0, sounds(SoundEvents.f_11936_) + sounds(SoundEvents.f_12637_));
    }

    @Test
    void h2_soulBurned3KillsAfter100TicksOnServerOnly() {
        // The client player gets the same endless stage 3 effect to show that only the server
        // applies the kill.
        LivingEntity client = Minecraft.m_91087_().f_91074_;
        player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_3.get(), Integer.MAX_VALUE, 0));
        client.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_3.get(), Integer.MAX_VALUE, 0));
        for (int i = 0; i < 100; i++) {
            server.tickServer();
            Minecraft.m_91087_().tick();
        }
        assertTrue(player.m_21223_() > 0);
        // Within the first 100 ticks the player stays alive while SoundEvents.f_12215_ plays
        // twice.
        assertEquals(2, sounds(SoundEvents.f_12215_));
        server.tickServer();
        Minecraft.m_91087_().tick();
        // On tick 101 the server player dies and loses the effect, while the client copy stays
        // alive.
        assertTrue(player.isDead());
        assertNull(player.m_21124_(ModEffects.SOUL_BURNED_3.get()));
        assertFalse(client.isDead());
    }

    @Test
    void soulBurnedSparesCreativeRestartsOnRemovalAndStage2RollsOnce() {
        Player creative = server.addPlayer(10.5, 64, 10.5);
        creative.setCreative(true);
        creative.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_3.get(), Integer.MAX_VALUE, 0));
        creative.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_2.get(), 300, 0));
        player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_3.get(), Integer.MAX_VALUE, 0));
        server.tickServer(60);
        // Removing stage 3 after 60 ticks and adding it again restarts the count, so death comes
        // 101 ticks after the new effect and not at tick 101 overall.
        player.m_21195_(ModEffects.SOUL_BURNED_3.get());
        player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_3.get(), Integer.MAX_VALUE, 0));
        creative.m_21195_(MobEffects.f_19604_);
        server.tickServer(100);
        assertFalse(player.isDead());
        assertFalse(creative.m_21023_(MobEffects.f_19604_)); // 20% a tick would show within 100 ticks
        server.tickServer();
        assertTrue(player.isDead());
        // The creative player survives stage 3 and keeps the effect.
        assertFalse(creative.isDead());
        assertTrue(creative.m_21023_(ModEffects.SOUL_BURNED_3.get()));
        int nauseas = 0; // each new stage 2 rolls again: 20% each of 100 times
        for (int i = 0; i < 100; i++) {
            creative.m_21195_(ModEffects.SOUL_BURNED_2.get());
            creative.m_21195_(MobEffects.f_19604_);
            creative.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_2.get(), 300, 0));
            server.tickServer();
            if (creative.m_21023_(MobEffects.f_19604_)) nauseas++;
        }
        // Over 100 fresh stage 2 effects, more than one gives MobEffects.f_19604_.
        assertTrue(nauseas > 1);
    }
}
