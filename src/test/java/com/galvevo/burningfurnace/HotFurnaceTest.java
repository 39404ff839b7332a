/*
 * Checks what a right-click on a lit furnace, smoker or blast furnace at (0,64,0) does: health
 * loss, a BURNED effect whose amplifier rises, an action-bar warning, a particle packet reaching
 * the client and an advancement. The creative, fire-resistance, unlit, bypass-item and
 * nearby-generator cases must skip all of that. It also covers sneak-placing a cooking pan from a
 * furnace click, the damage timing of BURNED and the one-tick effectApplied flag in persistent
 * data. Each test starts from HostTest's fresh player at 20 health, so expected values count down
 * from there, and config changed here is restored in finally.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.*;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.block.CookingPanBlock;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.OutlineDamageParticlePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class HotFurnaceTest extends HostTest {

    /**
     * Replaces whatever is at (0,64,0) with the given block in its lit state and returns that
     * position.
     */
    private BlockPos litFurnace(String id) {
        return set(0, 64, 0, lit(block(id), true));
    }

    /**
     * Resolves burningfurnace:<path> through server.m_129889_() and returns m_8193_ of the
     * player's record for it.
     */
    private boolean advancement(String path) {
        return player.m_8960_().m_135996_(server.m_129889_().m_136041_(new ResourceLocation("burningfurnace", path))).m_8193_();
    }

    /**
     * Call only after a burn: the creative test shows m_21124_ gives null with no BURNED effect,
     * and getAmplifier on that throws.
     */
    private int burnedAmplifier() {
        return player.m_21124_(ModEffects.BURNED.get()).getAmplifier();
    }

    @Test
    void b1_bareHandedClickOnLitFurnaceBurns() {
        BlockPos pos = litFurnace("minecraft:furnace");
        // Count packets already sent so the index read below belongs to this click.
        int sent = PacketHandler.INSTANCE.sent.size();
        // A bare-hand click fails the use and costs 2 health, 20 to 18, matching the default
        // Lit_furnace_damage of 2.0, with BURNED at amplifier 0.
        assertEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
        assertEquals(18, player.m_21223_());
        assertEquals(0, burnedAmplifier());
        assertTrue(player.messages.get(0).actionBar() && player.messages.get(0).component().getString().startsWith("Caution"));
        assertTrue(PacketHandler.INSTANCE.sent.get(sent) instanceof OutlineDamageParticlePacket);
        assertTrue(Minecraft.m_91087_().receivedPackets.stream().anyMatch(p -> p instanceof OutlineDamageParticlePacket));
        assertTrue(advancement("burning_furnace"));
        // No container opened because the use was cancelled.
        assertTrue(player.openedContainers.isEmpty());
        // within Action_delay: only cancelled
        assertEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
        assertEquals(18, player.m_21223_());
        assertEquals(1, player.messages.size());
        // Advance 20 ticks, the Action_delay value b6 restores, so the next click counts again.
        server.tickServer(20);
        // Each further burn costs 2 more health, and the amplifier is 1 after both the second and
        // the third burn, so it does not keep rising.
        for (String id : new String[]{"minecraft:smoker", "minecraft:blast_furnace"}) {
            float health = player.m_21223_();
            assertEquals(InteractionResult.FAIL, click(litFurnace(id), Direction.SOUTH));
            assertEquals(health - 2, player.m_21223_());
            assertEquals(1, burnedAmplifier());
            assertNotNull(player.m_21124_(MobEffects.f_19599_));
            server.tickServer(20);
        }
    }

    @Test
    void creativeFireResistantOrUnlitFurnaceIsLeftAlone() {
        BlockPos pos = litFurnace("minecraft:furnace");
        // Three unharmed clicks in turn: creative, under f_19607_ for 100 ticks, and on the unlit
        // state set over the same spot; each opens the container, giving 3 opened containers.
        player.setCreative(true);
        assertNotEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
        player.setCreative(false);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 100, 0));
        assertNotEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
        player.m_21195_(MobEffects.f_19607_);
        assertNotEquals(InteractionResult.FAIL, click(set(0, 64, 0, lit(block("minecraft:furnace"), false)), Direction.SOUTH));
        assertEquals(3, player.openedContainers.size());
        // Full 20 health, no BURNED and no messages prove none of the three counted as a burn.
        assertEquals(20, player.m_21223_());
        assertNull(player.m_21124_(ModEffects.BURNED.get()));
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void b2_bypassItemsWearDownOrShrink() {
        BlockPos pos = litFurnace("minecraft:furnace");
        // With Shrink_amount 2, one click with a towel moves its m_41773_ from 0 to 2.
        ModConfiguration.SHRINK_AMOUNT.set(2);
        try {
            ItemStack towel = stack("burningfurnace:towel", 1);
            hold(towel);
            assertNotEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
            assertEquals(2, towel.m_41773_());
            ItemStack glove = stack("burningfurnace:red_glove", 1);
            // A glove set to 249 must break on one click, leaving an empty stack recorded as
            // broken in the main hand.
            glove.m_41721_(249);
            hold(glove);
            click(pos, Direction.SOUTH);
            assertTrue(glove.m_41619_());
            assertEquals(InteractionHand.MAIN_HAND, player.brokenItems.get(0));
            // Three paper: one click removes 2, leaves 1 and does no harm.
            ItemStack paper = stack("minecraft:paper", 3);
            hold(paper);
            click(pos, Direction.SOUTH);
            assertEquals(1, paper.m_41613_());
            assertEquals(20, player.m_21223_());
            // fewer than Shrink_amount burns
            assertEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
            assertEquals(1, paper.m_41613_());
            assertEquals(18, player.m_21223_());
            assertNotNull(player.m_21124_(ModEffects.BURNED.get()));
            assertTrue(advancement("burning_furnace"));
        } finally {
            // Back to the default 1 that LoadingTest finds in the config file.
            ModConfiguration.SHRINK_AMOUNT.set(1);
        }
    }

    @Test
    void b3_sneakClickWithPanPlacesPanFacingPlayer() {
        BlockPos pos = litFurnace("minecraft:furnace");
        set(0, 63, 1, Blocks.STONE.m_49966_());
        // Sneaking, yaw 180, with stone under (0,64,1) so a pan aimed at the furnace's south face
        // has ground below.
        player.setShiftKeyDown(true);
        player.setYRot(180);
        ItemStack pans = stack("burningfurnace:cooking_pan", 2);
        hold(pans);
        // The click still returns FAIL, yet places a pan at (0,64,1) facing SOUTH and uses one of
        // the two pans.
        assertEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
        BlockPos target = new BlockPos(0, 64, 1);
        assertEquals(ModBlocks.COOKING_PAN.get().m_49966_().m_61124_(CookingPanBlock.FACING, Direction.SOUTH), level.m_8055_(target));
        assertEquals(1, pans.m_41613_());
        var sound = level.sounds.get(level.sounds.size() - 1);
        // The sound sits at the block centre: y 64 and z 1 of (0,64,1), each plus 0.5.
        assertEquals(64.5, sound.y());
        assertEquals(1.5, sound.z());
        // nothing to stand on: no pan
        assertEquals(InteractionResult.FAIL, click(pos, Direction.EAST));
        // The east-face target (1,64,0) has no block below it, so no pan appears and the count
        // stays 1.
        assertTrue(level.m_8055_(new BlockPos(1, 64, 0)).m_60795_());
        assertEquals(1, pans.m_41613_());
    }

    @Test
    void b4_generatorBesideClickedBlockSuppressesBurnAndPan() {
        BlockPos pos = litFurnace("minecraft:furnace");
        set(-1, 64, 0, ModBlocks.GENERATOR.get().m_49966_());
        // A generator at (-1,64,0), beside the furnace, stops the burn: the bare click is not FAIL
        // and health stays 20.
        assertNotEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
        assertEquals(20, player.m_21223_());
        ItemStack towel = stack("burningfurnace:towel", 1);
        hold(towel);
        click(pos, Direction.SOUTH);
        // The towel stays at 0, so bypass items are not worn near a generator either.
        assertEquals(0, towel.m_41773_());
        set(0, 63, 1, Blocks.STONE.m_49966_());
        player.setShiftKeyDown(true);
        hold(stack("burningfurnace:cooking_pan", 1));
        // Sneaking with a pan no longer returns FAIL.
        assertNotEquals(InteractionResult.FAIL, click(pos, Direction.SOUTH));
        assertNull(player.m_21124_(ModEffects.BURNED.get()));
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void b5_burnedEffectHurtsEvery40TicksOr20AtAmplifier1() {
        // BURNED amplifier 0 for 200 ticks: the first tick already hurts, then nothing for 39
        // ticks, and the next hurt comes on tick 40.
        player.m_7292_(new MobEffectInstance(ModEffects.BURNED.get(), 200, 0));
        server.tickServer();
        float health = player.m_21223_();
        assertTrue(health < 20);
        server.tickServer(39);
        assertEquals(health, player.m_21223_());
        server.tickServer();
        assertTrue(player.m_21223_() < health);
        player.m_21195_(ModEffects.BURNED.get());
        // Amplifier 1 shortens the gap to 20 ticks: nothing for 19, a hurt on the 20th.
        player.m_7292_(new MobEffectInstance(ModEffects.BURNED.get(), 200, 1));
        server.tickServer();
        health = player.m_21223_();
        server.tickServer(19);
        assertEquals(health, player.m_21223_());
        server.tickServer();
        assertTrue(player.m_21223_() < health);
        // at 2 health no more damage
        player.m_21153_(2);
        // At health 2, 60 ticks, three gaps at amplifier 1, do no damage.
        server.tickServer(60);
        assertEquals(2, player.m_21223_());
    }

    @Test
    void b6_effectAppliedFlagLastsOnePlayerTick() {
        BlockPos pos = litFurnace("minecraft:furnace");
        // Action_delay 1 lets the second click count after a single tick.
        ModConfiguration.ACTION_DELAY.set(1);
        try {
            click(pos, Direction.SOUTH);
            assertTrue(player.getPersistentData().m_128471_("effectApplied"));
            server.tickServer();
            // The flag set by the click is gone after one server tick, as reported by m_128441_.
            assertFalse(player.getPersistentData().m_128441_("effectApplied"));
            click(pos, Direction.SOUTH);
            // The second burn, made after the flag cleared, raises the amplifier to 1.
            assertEquals(1, burnedAmplifier());
        } finally {
            // 20 is the value the other tests count on.
            ModConfiguration.ACTION_DELAY.set(20);
        }
    }
}
