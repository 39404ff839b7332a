/*
 * Base for the mod's tests: a static JUnit temp directory as the game directory, a server, level
 * and player rebuilt per test, and small helpers that look up registry entries by id string, set
 * blocks, and make the player hold and click. Subclasses call hold then click to drive item use,
 * then read results back from level, player and server. After each test the client disconnects and
 * the weaving checks run, so a test that leaves a MixinAgent error fails even when its own
 * assertions passed.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.agent.MixinAgent;

/**
 * Loads the mod once per test class (each class runs in its own JVM) on the client side, as a
 * single-player game does, and gives each test a fresh server level with one player, joined by the
 * client, at game time 1000.
 */
public abstract class HostTest {
    /**
     * Static so one directory serves loadMod and every test in the class; LoadingTest reads the
     * config file written under it.
     */
    @TempDir
    static Path gameDir;

    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeAll
    static void loadMod() {
        // Mod state such as config values lasts across the tests of a class, which is why tests
        // that change ModConfiguration restore it in finally blocks.
        ModLoader.load(Dist.CLIENT, gameDir);
    }

    @BeforeEach
    void newWorld() {
        // Fixed seed 7 so random draws repeat from run to run.
        server = new MinecraftServer(new LegacyRandomSource(7));
        level = server.overworld();
        level.setGameTime(1000);
        // Player spawns at x 0.5, z 2.5; tests place blocks at z 0 to 5 around this spot, so their
        // facing checks depend on it.
        player = server.addPlayer(0.5, 64, 2.5);
        // Takes the player just created, so it must follow addPlayer.
        Minecraft.m_91087_().joinServer(player);
    }

    /** The agent is on and every mixin target class is woven without an error. */
    @AfterEach
    void noWeavingErrors() throws ClassNotFoundException {
        // Disconnect first so the next test's joinServer starts with no connection.
        Minecraft.m_91087_().disconnect();
        assertTrue(MixinAgent.isActive());
        // Loading each target class by name forces it to be woven if not already done; any weaving
        // error then shows up in MixinAgent.errors, which must be an empty list.
        for (String target : new String[]{"net.minecraft.world.entity.LivingEntity", "net.minecraft.world.item.ItemStack",
                "net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity", "net.minecraft.world.entity.npc.Villager",
                "net.minecraft.world.entity.player.Player"})
            Class.forName(target);
        assertEquals(List.of(), MixinAgent.errors());
    }

    /**
     * Takes a full namespace:path id such as burningfurnace:towel.
     */
    protected static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    protected static ItemStack stack(String id, int count) {
        return new ItemStack(item(id), count);
    }

    protected static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    /**
     * The block's m_49966_ state with AbstractFurnaceBlock.f_48684_ set to the flag;
     * HotFurnaceTest passes furnace, smoker and blast furnace blocks.
     */
    protected static BlockState lit(Block furnace, boolean lit) {
        return furnace.m_49966_().m_61124_(AbstractFurnaceBlock.f_48684_, lit);
    }

    /**
     * Returns the position so callers can pass it straight to click or keep it as a wall
     * reference.
     */
    protected BlockPos set(int x, int y, int z, BlockState state) {
        BlockPos pos = new BlockPos(x, y, z);
        level.m_46597_(pos, state);
        return pos;
    }

    /** The player holds the stack in the main hand. */
    protected void hold(ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    /**
     * Returns the InteractionResult so tests can see a cancelled use as FAIL.
     */
    protected InteractionResult click(BlockPos pos, Direction face) {
        return player.useItemOn(pos, face, InteractionHand.MAIN_HAND);
    }
}
