/*
 * Tests for lighting fire with a held Items.f_42409_, for how that use consumes burned food powder
 * or Items.f_42403_, for fire near lit furnace blocks, and for damage from standing on lit furnace
 * blocks. Every test works on the server, level and player fields inherited from HostTest. The
 * world helper can rebuild those fields around a scripted RandomSource, so that random spreading
 * and burning come out the same on every run. The tests change static ModConfiguration switches,
 * and restore puts them back after each test so that no setting leaks into the next one.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FireTest extends HostTest {
    /**
     * FIRE is compared by block identity in fire(), so any state of that block counts as lit.
     */
    static final Block FIRE = Blocks.f_50083_, STONE = Blocks.STONE;

    /** m_188500_ gives d; m_188503_(b) gives the scripted ints in turn (a negative one counts from b). */
    static class Fixed implements RandomSource {
        /**
         * d is not final, so a test can change the roll between ticks, as i4 does after its first
         * tick.
         */
        double d; final int[] ints; int i;
        Fixed(double d, int... ints) { this.d = d; this.ints = ints; }
        /**
         * Example: with ints {2, 0, -1} and b = 5, successive calls return 2, then 0, then 5 - 1 =
         * 4, and then start over at 2.
         */
        public int m_188503_(int b) { int v = ints[i++ % ints.length]; return v < 0 ? b + v : v % b; }
        public double m_188500_() { return d; }
        /**
         * The float and Gaussian draws return the same fixed d, so every continuous roll takes the
         * same value.
         */
        public float m_188501_() { return (float) d; }
        public double m_188583_() { return d; }
    }

    /**
     * ModConfiguration values are static, so a value set in one test would otherwise still hold in
     * the tests that run after it.
     */
    @AfterEach
    void restore() {
        ModConfiguration.ADVANCED_FLINT_AND_STEEL.set(true);
        ModConfiguration.NEARBY_WOOD_BURNER.set(false);
        ModConfiguration.FURNACE_HOT_SURFACE.set(true);
        ModConfiguration.FURNACE_SURFACE_DAMAGE.set(1D);
    }

    /** Replaces the test's world by one whose level draws from the given random. */
    static void world(HostTest test, RandomSource random) {
        // The level comes from the new server, so the server has to be built before level and
        // player are reassigned.
        test.server = new MinecraftServer(random);
        test.level = test.server.overworld();
        // Game time starts at a known 1000 so that i4 can step it to 1100 and 1200 and see the
        // burn happen on a known tick.
        test.level.setGameTime(1000);
        test.player = test.server.addPlayer(0.5, 64, 2.5);
        // The client joins after the player is added, so its copy of the world includes that
        // player.
        Minecraft.m_91087_().joinServer(test.player);
    }

    private void floor(int r) {
        // Fills a (2r+1) by (2r+1) square of stone at y = 63, so r = 1 gives 9 blocks from -1 to
        // 1; fire then appears at y = 64 on top of it.
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) set(x, 63, z, STONE.m_49966_());
    }

    private boolean fire(int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_() == FIRE;
    }

    private void give(ItemStack stack) {
        player.m_150109_().add(stack);
    }

    /**
     * Only the item of like is compared and its own count is ignored, so count(powder(1)) sums
     * every powder stack in the main inventory list.
     */
    private int count(ItemStack like) {
        int n = 0;
        for (ItemStack s : player.m_150109_().items) if (s.m_41720_() == like.m_41720_()) n += s.m_41613_();
        return n;
    }

    private static ItemStack powder(int n) {
        return new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get(), n);
    }

    @Test
    void i1_flintAndSteelNeedsPowderOrGunpowder() {
        // Each later attempt clicks a different block of this 3 by 3 floor, so a new fire shows
        // that the most recent source worked.
        floor(1);
        hold(new ItemStack(Items.f_42409_));
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        // The client player is handed its own stack so that its own useItemOn call has the item to
        // use.
        local.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        // With neither powder nor Items.f_42403_ in the inventory, the use fails and no fire is
        // placed.
        assertEquals(InteractionResult.FAIL, local.useItemOn(new BlockPos(0, 63, 0), Direction.UP, InteractionHand.MAIN_HAND));
        assertFalse(fire(0, 64, 0));
        assertEquals(1, local.messages.size());
        assertTrue(local.messages.get(0).actionBar());
        // The refusal reaches the client player as a single action-bar message whose text is the
        // configured PERSONALIZED_MESSAGE_FLINT_AND_STEEL.
        assertEquals(ModConfiguration.PERSONALIZED_MESSAGE_FLINT_AND_STEEL.get(), local.messages.get(0).component().getString());
        assertEquals(InteractionResult.FAIL, click(new BlockPos(0, 63, 0), Direction.UP));
        // The server-side click fails in the same way but sends no message to the server player.
        assertTrue(player.messages.isEmpty());
        give(powder(1));
        click(new BlockPos(0, 63, 0), Direction.UP);
        assertTrue(fire(0, 64, 0));
        // The inventory is cleared between steps so that the powder from the previous step cannot
        // also count as a source.
        player.m_150109_().m_6211_();
        hold(new ItemStack(Items.f_42409_));
        give(new ItemStack(Items.f_42403_));
        click(new BlockPos(1, 63, 0), Direction.UP);
        assertTrue(fire(1, 64, 0));
        player.m_150109_().m_6211_();
        hold(new ItemStack(Items.f_42409_));
        // With ADVANCED_FLINT_AND_STEEL off, the held item alone lights the block and no source is
        // needed.
        ModConfiguration.ADVANCED_FLINT_AND_STEEL.set(false);
        click(new BlockPos(-1, 63, 0), Direction.UP);
        assertTrue(fire(-1, 64, 0));
    }

    @Test
    void i2_gunpowderDestroysNearestWeakBlocksAndSpreadsFire() {
        // 4 extra fires, at offsets (-1,-1), (1,1), (-1,1), (1,-1)
        world(this, new Fixed(0, 2, 0, 0, 2, 2, 0, 2, 2, 0));
        // The snow block sits 1 block from the clicked spot and the dandelion 2 blocks from it,
        // while the grass on the snow and the grass at (2,64,1) are the blocks expected to
        // survive.
        floor(3);
        BlockPos snow = set(-1, 64, 0, Blocks.SNOW_BLOCK.m_49966_()), onSnow = set(-1, 65, 0, Blocks.GRASS.m_49966_());
        BlockPos plant = set(2, 64, 0, Blocks.DANDELION.m_49966_()), far = set(2, 64, 1, Blocks.GRASS.m_49966_());
        hold(new ItemStack(Items.f_42409_));
        give(powder(1));
        give(new ItemStack(Items.f_42403_));
        click(new BlockPos(0, 63, 0), Direction.UP);
        // The 4 placed blocks plus the single new fire make 5, so when powder is present nothing
        // is destroyed and no fire spreads.
        assertEquals(5, level.blockPositions().stream().filter(p -> p.m_123342_() > 63).count());
        assertTrue(fire(0, 64, 0));
        // The first fire is removed so that the second click can light the same spot again.
        level.m_46597_(new BlockPos(0, 64, 0), Blocks.f_50016_.m_49966_());
        // One item is removed from the slot found for powder, which leaves Items.f_42403_ as the
        // only source.
        player.m_150109_().m_7407_(player.m_150109_().m_36043_(powder(1)), 1);
        click(new BlockPos(0, 63, 0), Direction.UP);
        assertTrue(fire(snow.m_123341_(), 64, 0) && fire(plant.m_123341_(), 64, 0));
        assertEquals(Blocks.GRASS, level.m_8055_(onSnow).m_60734_());
        assertEquals(Blocks.GRASS, level.m_8055_(far).m_60734_());
        for (int x = -1; x <= 1; x += 2) for (int z = -1; z <= 1; z += 2) assertTrue(fire(x, 64, z), x + "," + z);
        // The 7 fires are the clicked spot, the spots of the snow and the dandelion, and the four
        // diagonal fires drawn from the scripted random.
        assertEquals(7, level.blockPositions().stream().filter(p -> level.m_8055_(p).m_60734_() == FIRE).count());
    }

    @Test
    void i3_flintAndSteelUseConsumesPowderFirstThenGunpowder() {
        floor(1);
        hold(new ItemStack(Items.f_42409_));
        give(powder(1));
        give(new ItemStack(Items.f_42403_, 3));
        // The click only sets a flag in the player's persistent data; the item itself is taken on
        // the next server tick.
        click(new BlockPos(0, 63, 0), Direction.UP);
        CompoundTag data = player.getPersistentData();
        // Powder is chosen ahead of the three Items.f_42403_, even though it is the scarcer of the
        // two.
        assertTrue(data.m_128471_("shouldConsumeBurnedFoodPowder"));
        assertFalse(data.m_128471_("shouldConsumeGunpowder"));
        server.tickServer();
        assertEquals(0, count(powder(1)));
        assertEquals(3, count(new ItemStack(Items.f_42403_)));
        // The tick both consumes the item and clears the flag, so the next use starts with both
        // flags false.
        assertFalse(data.m_128471_("shouldConsumeBurnedFoodPowder"));
        click(new BlockPos(1, 63, 0), Direction.UP);
        assertTrue(data.m_128471_("shouldConsumeGunpowder"));
        server.tickServer();
        assertEquals(2, count(new ItemStack(Items.f_42403_)));
        assertFalse(data.m_128471_("shouldConsumeGunpowder"));
        // In creative mode fire is still placed, but no flag is set and nothing is consumed.
        player.setCreative(true);
        click(new BlockPos(-1, 63, 0), Direction.UP);
        assertTrue(fire(-1, 64, 0));
        server.tickServer();
        assertEquals(2, count(new ItemStack(Items.f_42403_)));
        assertFalse(data.m_128471_("shouldConsumeGunpowder"));
    }

    @Test
    void i4_woodBurnerSetsFireNearLitFurnaces() throws Exception {
        // The first server roll is 0.03, which lights nothing; the roll is then dropped to 0.0.
        Fixed random = new Fixed(0.03, 0);
        world(this, random);
        ModConfiguration.NEARBY_WOOD_BURNER.set(true);
        set(3, 64, 0, lit(Blocks.f_50094_, true));
        set(5, 64, 0, Blocks.OAK_PLANKS.m_49966_());
        set(0, 64, 20, lit(Blocks.f_50619_, true));
        set(0, 64, 22, Blocks.OAK_PLANKS.m_49966_());
        Minecraft.m_91087_().joinServer(player); // the client's copy of these blocks, rolling 0 too
        Level client = Minecraft.m_91087_().f_91073_;
        Field clientRandom = Level.class.getField("f_46441_");
        clientRandom.setAccessible(true);
        // The client level's random is also set to roll 0.0, so an absence of fire on the client
        // shows the burn runs only on the server.
        clientRandom.set(client, new Fixed(0.0, 0));
        Minecraft.m_91087_().tick();
        // After a client tick, the client level still holds no FIRE block.
        assertTrue(client.blockPositions().stream().noneMatch(p -> client.m_8055_(p).m_60734_() == Blocks.f_50083_));
        server.tickServer();
        assertFalse(fire(5, 65, 0));
        random.d = 0.0;
        server.tickServer();
        // A roll of 0.0 still lights nothing while game time stays at 1000.
        assertFalse(fire(5, 65, 0));
        level.setGameTime(1100);
        server.tickServer();
        // At game time 1100 the same roll lights the top of the planks that lie two blocks from
        // the lit Blocks.f_50094_.
        assertTrue(fire(5, 65, 0));
        // The planks that lie two blocks from the lit Blocks.f_50619_ stay unlit at the same tick.
        assertFalse(fire(0, 65, 22));
        level.m_46597_(new BlockPos(5, 65, 0), Blocks.f_50016_.m_49966_());
        // The spot was cleared first, so a missing fire at 1200 shows that the switch alone stops
        // the burn.
        ModConfiguration.NEARBY_WOOD_BURNER.set(false);
        level.setGameTime(1200);
        server.tickServer();
        assertFalse(fire(5, 65, 0));
    }

    @Test
    void i5_litFurnaceSurfaceHurtsWhatStandsOnIt() {
        // The damage is set to 3 so that each hurt tick can be told apart in health: the cow is
        // expected to lose 3 per tick.
        ModConfiguration.FURNACE_SURFACE_DAMAGE.set(3D);
        set(0, 63, 2, lit(Blocks.f_50094_, true));
        set(3, 63, 0, lit(Blocks.f_50620_, true));
        Cow cow = EntityType.COW.m_20615_(level);
        cow.m_6034_(3.5, 64, 0.5);
        level.m_7967_(cow);
        float p = player.m_21223_(), c = cow.m_21223_();
        server.tickServer();
        // Both the player and the cow on the Blocks.f_50620_ lose exactly 3 in one tick.
        assertEquals(p - 3, player.m_21223_());
        assertEquals(c - 3, cow.m_21223_());
        player.setShiftKeyDown(true);
        server.tickServer();
        // While sneaking, the player takes no damage.
        assertEquals(p - 3, player.m_21223_());
        player.setShiftKeyDown(false);
        ModConfiguration.FURNACE_HOT_SURFACE.set(false);
        server.tickServer();
        assertEquals(p - 3, player.m_21223_());
        // The cow loses 9 over the three ticks, 3 each, so turning FURNACE_HOT_SURFACE off spares
        // the player here but not the cow.
        assertEquals(c - 9, cow.m_21223_());
    }
}
