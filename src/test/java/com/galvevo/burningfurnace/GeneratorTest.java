/*
 * Tests the generator block and its block entity. They check how it binds to one adjacent free
 * furnace, smoker or blast furnace, and how it turns slot items into fuel that falls over time and
 * keeps the bound block lit without burning that block's own fuel. They cover the menu and screen
 * that show fuel, the explosion of a covered smoker, lightning strikes in rain, and the client
 * sound that follows fuel. They also check that a bound furnace cannot be opened and that breaking
 * the generator drops its slot. Helpers place generators either by clicking with the item or by
 * setting the block straight away. They read server and client block entities, and some swap the
 * entity's private random through reflection so that a strike can be forced.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.gui.generator.GeneratorScreen;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.UpdateGeneratorPacket;
import com.galvevo.burningfurnace.sounds.GeneratorSound;
import com.mojang.blaze3d.vertex.PoseStack;

import java.time.Duration;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;

import org.junit.jupiter.api.Test;

class GeneratorTest extends HostTest {

    private static BlockState state(String id) {
        return block(id).m_49966_();
    }

    private GeneratorBlockEntity gen(BlockPos pos) {
        return (GeneratorBlockEntity) level.m_7702_(pos);
    }

    private AbstractFurnaceBlockEntity furnace(BlockPos pos) {
        return (AbstractFurnaceBlockEntity) level.m_7702_(pos);
    }

    private boolean isLit(BlockPos pos) {
        return level.m_8055_(pos).m_61143_(AbstractFurnaceBlock.f_48684_);
    }

    /** Placed with its item on top of a stone block. */
    private BlockPos place(int x, int y, int z) {
        BlockPos below = set(x, y - 1, z, state("minecraft:stone"));
        hold(new ItemStack(ModBlocks.GENERATOR.get()));
        click(below, Direction.UP);
        return below.m_7494_();
    }

    private BlockPos generator(int x, int y, int z, int fuel) {
        BlockPos pos = set(x, y, z, ModBlocks.GENERATOR.get().m_49966_());
        gen(pos).setCurrentFuel(fuel);
        return pos;
    }

    /**
     * The private random is swapped for one whose m_188500_ always returns next; the seed 5 only
     * affects its other draws.
     */
    private static void random(GeneratorBlockEntity be, double next) throws Exception {
        var field = GeneratorBlockEntity.class.getDeclaredField("random");
        field.setAccessible(true);
        field.set(be, new LegacyRandomSource(5) {
            @Override public double m_188500_() { return next; }
        });
    }

    private void floor(BlockPos center) {
        // Lays a 9 by 9 stone floor at y = 63 centred on the given block, leaving room for fire
        // around a strike.
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++) set(center.m_123341_() + x, 63, center.m_123343_() + z, state("minecraft:stone"));
    }

    private long fires() {
        return level.blockPositions().stream().filter(p -> level.m_8055_(p).m_60734_() == Blocks.f_50083_).count();
    }

    @Test
    void e1_generatorBindsFirstFreeFurnace() {
        BlockPos west = set(2, 64, 0, state("minecraft:furnace"));
        BlockPos east = set(4, 64, 0, state("minecraft:smoker"));
        BlockPos g = place(3, 64, 0);
        // With a free block on each side, the east smoker is bound ahead of the west furnace.
        assertEquals(east, gen(g).getBoundFurnacePos());
        set(4, 64, 0, state("minecraft:stone"));
        assertEquals(west, gen(g).getBoundFurnacePos());
        set(2, 64, 0, state("minecraft:stone"));
        // Once both are gone, nothing is bound, and a furnace placed later to the south is bound
        // on its own placement.
        assertNull(gen(g).getBoundFurnacePos());
        BlockPos south = set(3, 64, 1, state("minecraft:furnace"));
        assertEquals(south, gen(g).getBoundFurnacePos());
        BlockPos g2 = place(3, 64, 2);
        // The second generator at z = 2 touches the south furnace, but that furnace already
        // belongs to the first generator.
        assertNull(gen(g2).getBoundFurnacePos());
        gen(g).setCurrentFuel(50);
        server.tickServer();
        assertTrue(isLit(south));
        assertNull(gen(g2).getBoundFurnacePos());
        level.m_46961_(g, false);
        assertFalse(isLit(south));
        // Breaking the bound generator puts its furnace out, with lit time 0, and frees the
        // furnace for the second generator to bind.
        assertEquals(0, furnace(south).getLitTime());
        assertEquals(south, gen(g2).getBoundFurnacePos());
    }

    @Test
    void e2_rightClickOpensGeneratorMenuAndScreen() {
        BlockPos g = generator(3, 64, 0, 0);
        var inv = player.m_150109_().items;
        inv.set(9, stack("minecraft:stone", 5));
        inv.set(10, new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get(), 3));
        inv.set(11, stack("minecraft:gunpowder", 16));
        click(g, Direction.NORTH);
        GeneratorMenu menu = assertInstanceOf(GeneratorMenu.class, player.containerMenu);
        Minecraft mc = Minecraft.m_91087_();
        GeneratorScreen screen = assertInstanceOf(GeneratorScreen.class, mc.screen);
        GeneratorBlockEntity client = (GeneratorBlockEntity) mc.f_91073_.m_7702_(g);
        assertSame(client, ((GeneratorMenu) mc.f_91074_.containerMenu).getBlockEntity());
        // Menu index 0 is the generator slot and index k from 1 up is inventory index k + 8; the
        // stone at index 1 stays in the inventory because it is not taken as fuel.
        menu.m_7648_(player, 1);
        assertEquals(5, inv.get(9).m_41613_());
        menu.m_7648_(player, 2);
        assertEquals(3, gen(g).m_8020_(0).m_41613_());
        menu.m_7648_(player, 0);
        assertTrue(gen(g).m_8020_(0).m_41619_());
        // Moving slot 0 out sends the 3 powder to inventory index 8.
        assertEquals(3, inv.get(8).m_41613_());
        menu.m_7648_(player, 3);
        assertEquals(16, gen(g).m_8020_(0).m_41613_());
        client.setCurrentFuel(50);
        PoseStack pose = new PoseStack();
        screen.m_6305_(pose, 0, 0, 0);
        assertEquals("background", pose.draws.get(0));
        assertTrue(pose.draws.contains("blit burningfurnace:textures/gui/generator.png 112,67 uv 0,0 176x166"));
        assertTrue(pose.draws.contains("fill 149,122 249,132 #ff000000"));
        assertTrue(pose.draws.contains("text container.burningfurnace.generator 8,6 #404040"));
        // The fuel bar starts at x = 149 and is 100 wide, one column per fuel point, so fuel 50
        // gives 50 gradients, the last from 198 to 199.
        assertEquals(50, pose.draws.stream().filter(d -> d.startsWith("gradient ")).count());
        assertTrue(pose.draws.stream().anyMatch(d -> d.startsWith("gradient 198,122 199,132 ")));
    }

    @Test
    void e3_slotItemsBecomeFuelThatDecays() {
        BlockPos g = generator(3, 64, 0, 0);
        BlockPos f = set(4, 64, 0, state("minecraft:furnace"));
        GeneratorBlockEntity be = gen(g);
        be.m_6836_(0, stack("minecraft:gunpowder", 3));
        server.tickServer(20);
        // Fuel changes in 20-tick steps: here one of the three items is used and fuel reaches 10.
        assertEquals(10, be.getCurrentFuel());
        assertEquals(2, be.m_8020_(0).m_41613_());
        server.tickServer(20);
        assertEquals(18, be.getCurrentFuel());
        // The client copy of the block entity shows the same fuel value as the server.
        assertEquals(18, ((GeneratorBlockEntity) Minecraft.m_91087_().f_91073_.m_7702_(g)).getCurrentFuel());
        be.m_6836_(0, new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get(), 2));
        server.tickServer(20);
        assertEquals(21, be.getCurrentFuel());
        be.setCurrentFuel(92);
        be.m_6836_(0, stack("minecraft:gunpowder", 2));
        server.tickServer(20);
        // Starting from 92, one item brings the fuel to 100.
        assertEquals(100, be.getCurrentFuel());
        server.tickServer(20);
        // Twenty ticks later fuel is 98 and one item is still left in the slot.
        assertEquals(98, be.getCurrentFuel());
        assertEquals(1, be.m_8020_(0).m_41613_());
        CompoundTag tag = be.saveWithoutMetadata();
        GeneratorBlockEntity loaded = new GeneratorBlockEntity(g, level.m_8055_(g));
        // Loading a fresh entity from the saved tag restores fuel, bound furnace and slot item.
        loaded.m_142466_(tag);
        assertEquals(98, loaded.getCurrentFuel());
        assertEquals(f, loaded.getBoundFurnacePos());
        assertSame(item("minecraft:gunpowder"), loaded.m_8020_(0).m_41720_());
        be.setCurrentFuel(45);
        BlockState s = level.m_8055_(g);
        // With 45 fuel, the block's m_6378_ toward north reports 6.
        assertEquals(6, s.m_60734_().m_6378_(s, level, g, Direction.NORTH));
        PacketHandler.INSTANCE.sendToServer(new UpdateGeneratorPacket(g, 100)); // only the server sets fuel
        // Fuel stays at 45 after the packet is sent.
        assertEquals(45, be.getCurrentFuel());
    }

    @Test
    void e4_fuelledGeneratorKeepsItsFurnaceLit() {
        String[] kinds = {"minecraft:furnace", "minecraft:smoker", "minecraft:blast_furnace"};
        for (int i = 0; i < kinds.length; i++) {
            BlockPos g = generator(4 * i, 64, 0, 50);
            BlockPos f = set(4 * i + 1, 64, 0, state(kinds[i]));
            // Coal is placed in the furnace's own fuel slot to show that the generator, and not
            // that coal, keeps the furnace lit.
            furnace(f).m_6836_(1, stack("minecraft:coal", 2));
            server.tickServer();
            assertTrue(isLit(f), kinds[i]);
            assertEquals(1, furnace(f).getLitTime(), kinds[i]);
            assertEquals(2, furnace(f).m_8020_(1).m_41613_(), kinds[i]);
            gen(g).setCurrentFuel(0);
            server.tickServer();
            assertFalse(isLit(f), kinds[i]);
            // After the generator runs dry the furnace goes out and the 2 coal are still
            // untouched.
            assertEquals(2, furnace(f).m_8020_(1).m_41613_(), kinds[i]);
        }
    }

    @Test
    void e5_coveredSmokerExplodes() {
        BlockPos g = generator(3, 64, 0, 50);
        BlockPos s = set(4, 64, 0, state("minecraft:smoker"));
        set(4, 66, 0, state("minecraft:stone"));
        server.tickServer(109);
        // In 109 ticks the warning sound plays 5 times at the smoker's centre, and nothing has
        // been destroyed yet.
        assertEquals(5, level.sounds.stream().filter(r -> r.sound() == SoundEvents.f_12637_ && r.x() == 4.5).count());
        assertSame(ModBlocks.GENERATOR.get(), level.m_8055_(g).m_60734_());
        server.tickServer();
        assertTrue(level.m_8055_(g).m_60795_());
        assertTrue(level.m_8055_(s).m_60795_());
        // On tick 110 both blocks are gone and a single explosion of power 7 centred on the smoker
        // is recorded.
        assertEquals(List.of(new Explosion(null, 4, 64, 0, 7.0F, Explosion.BlockInteraction.BREAK)), level.explosions);
    }

    @Test
    void e5_solidBlockMustBeWithinThreeAboveAndConfigOn() {
        generator(3, 64, 0, 50);
        set(4, 64, 0, state("minecraft:smoker"));
        set(4, 68, 0, state("minecraft:stone"));
        // Stone four blocks up, at y = 68, is out of range, so no explosion happens.
        server.tickServer(110);
        assertTrue(level.explosions.isEmpty());
        set(4, 67, 0, state("minecraft:stone"));
        ModConfiguration.EXPLOSIVE_SMOKER.set(false);
        try {
            server.tickServer(110);
            assertTrue(level.explosions.isEmpty());
        } finally {
            ModConfiguration.EXPLOSIVE_SMOKER.set(true);
        }
        server.tickServer(110);
        // Stone three blocks up counts, but only once EXPLOSIVE_SMOKER is back on.
        assertEquals(1, level.explosions.size());
    }

    @Test
    void e6_lightningDestroysGeneratorInRain() throws Exception {
        BlockPos g = generator(3, 64, 0, 50);
        floor(g);
        // A roll of 0 forces the strike on the first rainy tick.
        random(gen(g), 0);
        level.setRaining(true);
        server.tickServer();
        assertTrue(level.m_8055_(g).m_60795_());
        assertEquals(List.of(new Explosion(null, 3, 64, 0, 3.0F, Explosion.BlockInteraction.BREAK)), level.explosions);
        // The strike leaves an explosion of power 3 at the generator, 7 fires on the floor and a
        // lightning bolt.
        assertEquals(7, fires());
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof LightningBolt));
        BlockPos lone = generator(20, 70, 0, 50); // nothing around it to set on fire
        random(gen(lone), 0);
        // A generator high up with no floor has no place for fire, and the tick must still finish,
        // which the timeout enforces.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> server.tickServer());
        assertEquals(2, level.explosions.size());
        assertEquals(7, fires());
    }

    @Test
    void e6_strikeNeedsOpenSkyAndGrowsWithRainLength() throws Exception {
        BlockPos g = generator(3, 64, 0, 50);
        floor(g);
        BlockPos roof = set(3, 67, 0, state("minecraft:stone"));
        random(gen(g), 0);
        level.setRaining(true);
        server.tickServer();
        // A block three above the generator counts as a roof and stops the strike.
        assertTrue(level.explosions.isEmpty());
        level.m_46597_(roof, Blocks.f_50016_.m_49966_());
        random(gen(g), 0.004);
        server.tickServer();
        // A roll of 0.004 is not enough at the start of the rain.
        assertTrue(level.explosions.isEmpty());
        // With the tick that follows, the rain has lasted about 2400 ticks more, and the same
        // 0.004 roll now strikes.
        level.setGameTime(level.m_46467_() + 2399);
        server.tickServer();
        assertEquals(1, level.explosions.size());
    }

    @Test
    void e7_clientSoundFollowsFuel() {
        Minecraft mc = Minecraft.m_91087_();
        var sounds = mc.m_91106_();
        BlockPos g = generator(0, 64, 0, 100);
        server.tickServer(10);
        mc.tick();
        GeneratorSound sound = (GeneratorSound) sounds.playing.stream().filter(GeneratorSound.class::isInstance).findFirst().orElseThrow();
        // The sound starts quietly at 0.02.
        assertEquals(0.02F, sound.getVolume(), 1e-6);
        for (int i = 0; i < 30; i++) mc.tick();
        // After 30 more client ticks the volume reaches exactly the value of the expected formula.
        assertEquals((16 - Math.sqrt(6.5)) / 16 * 0.99 * 0.3, sound.getVolume(), 1e-6);
        gen(g).setCurrentFuel(1);
        server.tickServer(10);
        mc.tick();
        // At fuel 1 the sound is stopped and removed from the playing list.
        assertTrue(sounds.stopped.contains(sound));
        assertFalse(sounds.playing.contains(sound));
        gen(g).setCurrentFuel(50);
        server.tickServer(10);
        mc.tick();
        GeneratorSound second = (GeneratorSound) sounds.playing.stream().filter(GeneratorSound.class::isInstance).findFirst().orElseThrow();
        level.m_46597_(g, Blocks.f_50016_.m_49966_());
        mc.tick();
        // Removing the block stops the second sound on the next client tick.
        assertTrue(sounds.stopped.contains(second));
        assertFalse(sounds.playing.contains(second));
    }

    @Test
    void e8_boundFurnaceCannotBeOpened() {
        // Fuel 0 still binds, so the furnace at x = 4 is bound even though it stays unpowered.
        generator(3, 64, 0, 0);
        BlockPos f = set(4, 64, 0, lit(block("minecraft:furnace"), true));
        float health = player.m_21223_();
        assertEquals(InteractionResult.FAIL, click(f, Direction.WEST));
        assertEquals("Remove the generator before interacting with the furnace block.", player.messages.get(player.messages.size() - 1).component().getString());
        // Clicking the lit bound furnace costs 2 health and gives ModEffects.BURNED.
        assertEquals(health - 2, player.m_21223_());
        assertTrue(player.m_21023_(ModEffects.BURNED.get()));
        assertEquals(InteractionResult.FAIL, click(f, Direction.WEST));
        // A second click is refused again but costs no further health.
        assertEquals(health - 2, player.m_21223_());
        assertTrue(player.openedContainers.isEmpty());
    }

    @Test
    void e8_unlitBoundBlastFurnaceOnlyRefuses() {
        generator(3, 64, 0, 0);
        BlockPos f = set(4, 64, 0, state("minecraft:blast_furnace"));
        float health = player.m_21223_();
        assertEquals(InteractionResult.FAIL, click(f, Direction.WEST));
        // The message names the kind of block, and an unlit one causes no damage.
        assertEquals("Remove the generator before interacting with the blast furnace block.", player.messages.get(player.messages.size() - 1).component().getString());
        assertEquals(health, player.m_21223_());
        assertTrue(player.openedContainers.isEmpty());
    }

    @Test
    void e9_breakingGeneratorDropsItsSlot() {
        BlockPos g = generator(3, 64, 0, 0);
        gen(g).m_6836_(0, stack("minecraft:gunpowder", 40));
        level.m_46961_(g, true);
        // The 40 items are summed over all item entities, since the drop may come as more than one
        // entity.
        assertEquals(40, level.getEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == item("minecraft:gunpowder"))
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum());
    }
}
