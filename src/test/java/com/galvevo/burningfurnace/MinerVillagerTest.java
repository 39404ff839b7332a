/*
 * Tests for the miner villager, covering several areas: spawning from its egg and in mineshaft
 * rooms, its villager data, trade list and trading screen, its AI goals and torch placing, saving,
 * sounds, xp, and its renderer's animations. Each test works on the level, player, server and
 * client that HostTest supplies, placing blocks with set and acting through hold, click and
 * interactOn. Small helpers create miners, list the live ones, count the sounds the level
 * recorded, and turn offers into one-line text so that a whole trade list can be matched with one
 * regular expression. The spawn test changes a shared configuration value and puts it back in a
 * finally block.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.entity.ModEntityTypes;
import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;
import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerRenderer;
import com.galvevo.burningfurnace.entity.minervillager.proprities.MinerVillagerSpawn;
import com.galvevo.burningfurnace.entity.minervillager.proprities.goals.PlaceTorchOnWallGoal;
import com.galvevo.burningfurnace.entity.profession.ModVillagers;
import com.galvevo.burningfurnace.gui.minervillager.MinerVillagerScreen;
import com.galvevo.burningfurnace.items.EggItem;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftPieces;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib3.core.controller.AnimationController;

class MinerVillagerTest extends HostTest {

    /**
     * Builds a miner from ModEntityTypes.MINER_VILLAGER, passes the coordinates to m_6034_ and
     * hands it to the level through m_7967_, so tests can place miners without using the egg.
     */
    private MinerVillagerEntity miner(double x, double y, double z) {
        MinerVillagerEntity miner = ModEntityTypes.MINER_VILLAGER.get().m_20615_(level);
        miner.m_6034_(x, y, z);
        level.m_7967_(miner);
        return miner;
    }

    /**
     * Filters the level's entities down to miners and drops any for which m_213877_ is true.
     */
    private List<MinerVillagerEntity> miners() {
        return level.getEntities().stream().filter(e -> e instanceof MinerVillagerEntity && !e.m_213877_()).map(e -> (MinerVillagerEntity) e).toList();
    }

    /**
     * Counts the recorded sounds that are this exact SoundEvent instance, since the comparison
     * uses ==. Tests assert exact counts, so a sound played twice shows up as 2.
     */
    private long sounds(SoundEvent sound) {
        return level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    /**
     * Formats an offer as "costA [+ costB] > result maxUses/xp" and strips both namespaces. For
     * example, a trade of 2 iron ore for 12 torches with 4 uses and 3 xp reads "2 iron_ore > 12
     * torch 4/3". The second cost appears only when it is not empty.
     */
    private static String describe(MerchantOffer o) {
        return (o.getBaseCostA() + (o.getCostB().m_41619_() ? "" : " + " + o.getCostB()) + " > " + stack(o.getResult()) + " "
                + o.getMaxUses() + "/" + o.getXp()).replace("minecraft:", "").replace("burningfurnace:", "");
    }

    /**
     * Stacks without a tag print as they are. For tagged stacks, the id and lvl of the first entry
     * in the StoredEnchantments list (NBT type 10, compound) are appended, giving lines such as "1
     * enchanted_book fortune 1" once describe strips the namespace.
     */
    private static String stack(ItemStack s) {
        if (s.getTag() == null) return s.toString();
        CompoundTag e = s.getTag().m_128437_("StoredEnchantments", 10).m_128728_(0);
        return s + " " + e.getString("id") + " " + e.m_128451_("lvl");
    }

    @Test
    void k1_spawnEggSpawnsMinerThatKeepsMinerProfession() {
        set(0, 63, 0, Blocks.STONE.m_49966_());
        // With stone at y 63, clicking its top face with the egg must produce exactly one miner,
        // standing in the block above at y 64.
        hold(new ItemStack(EggItem.MINER_VILLAGER.get()));
        click(new BlockPos(0, 63, 0), Direction.UP);
        assertEquals(1, miners().size());
        MinerVillagerEntity miner = miners().get(0);
        assertEquals(new BlockPos(0, 64, 0), miner.m_20183_());
        assertSame(ModVillagers.MINER.get(), miner.m_7141_().m_35571_());
        // Data that names no profession is applied only in part: the miner keeps its miner
        // profession, but the level 3 from the same data is taken.
        miner.m_34375_(new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 3));
        assertSame(ModVillagers.MINER.get(), miner.m_7141_().m_35571_());
        assertEquals(3, miner.m_7141_().getLevel());
        Villager villager = EntityType.VILLAGER.m_20615_(level);
        VillagerData before = villager.m_7141_();
        // An ordinary villager rejects data naming the miner profession outright: the level 4 is
        // dropped as well, and the very same data object stays.
        villager.m_34375_(before.m_35565_(ModVillagers.MINER.get()).setLevel(4));
        assertSame(before, villager.m_7141_());
        // The same villager still accepts a plain level change when the data keeps its own
        // profession.
        villager.m_34375_(before.setLevel(2));
        assertEquals(2, villager.m_7141_().getLevel());
    }

    @Test
    void k2_minerTradesComeFromCustomTrades() {
        // The lantern trade is written as a range because it matches in both passes: 4 to 10
        // lanterns plus one iron pickaxe for 10 to 15 emeralds, with 1 use and 16 xp. The + is
        // escaped because the whole list is a regular expression.
        String lantern = "([4-9]|10) lantern \\+ 1 iron_pickaxe > 1[0-5] emerald 1/16\n";
        // Each pattern lists ten offers in order, one per line. The whole joined list must match,
        // so an extra, missing or reordered offer fails.
        String min = "2 iron_ore > 12 torch 4/3\n46 burned_beef > 4 emerald 3/10\n46 burned_salmon > 5 emerald 3/10\n"
                + "18 iron_ingot > 16 burned_food_powder 6/8\n4 emerald > 6 gunpowder 6/10\n64 burned_rabbit > 1 enchanted_book fortune 1 2/12\n"
                + "55 coal > 2 golden_apple 6/10\n" + lantern + "64 emerald > 1 enchanted_golden_apple 1/16\n64 molten_food_waste > 10 diamond 2/16";
        String max = "64 burned_potato > 6 emerald 3/10\n64 burned_beef > 6 emerald 3/10\n64 burned_mutton > 1 diamond_helmet 2/10\n"
                + "22 iron_ingot > 20 burned_food_powder 6/8\n64 burned_cod > 1 enchanted_book unbreaking 3 2/12\n64 burned_rabbit > 1 enchanted_book fortune 2 2/12\n"
                + "64 burned_chicken > 8 poisonous_potato 3/20\n" + lantern + "64 molten_food_waste > 20 diamond 2/16\n64 emerald > 1 enchanted_golden_apple 1/16";
        List<MerchantOffer> lanternOffers = new ArrayList<>();
        // Two passes differ only in the second argument given to FireTest.Fixed: 0 must give the
        // min list and -1 the max list, and each pass builds a fresh world and miner.
        for (int pick : new int[]{0, -1}) {
            FireTest.world(this, new FireTest.Fixed(0, pick));
            MinerVillagerEntity miner = miner(0.5, 64, 0.5);
            // The trade lists are checked with the miner at level 5.
            miner.m_34375_(miner.m_7141_().setLevel(5));
            String offers = miner.getOffers().stream().map(MinerVillagerTest::describe).collect(Collectors.joining("\n"));
            assertTrue(offers.matches(pick == 0 ? min : max), offers);
            // Only the lantern trade has a second cost, so each pass adds exactly one offer, from
            // that pass's miner.
            miner.getOffers().stream().filter(o -> !o.getCostB().m_41619_()).forEach(lanternOffers::add);
        }
        assertNotSame(lanternOffers.get(0), lanternOffers.get(1)); // each miner uses up its own offer
    }

    @Test
    void k3_rightClickOpensMinerTradingScreen() {
        MinerVillagerEntity miner = miner(1.5, 64, 0.5);
        Minecraft client = Minecraft.m_91087_();
        // A plain right-click must put a MerchantMenu on the player and open MinerVillagerScreen
        // on the client, bound to the client player's menu, and play sound f_11678_ once.
        player.interactOn(miner, InteractionHand.MAIN_HAND);
        assertTrue(player.containerMenu instanceof MerchantMenu);
        assertTrue(client.screen instanceof MinerVillagerScreen, String.valueOf(client.screen));
        assertSame(client.f_91074_.containerMenu, ((MinerVillagerScreen) client.screen).m_6262_());
        assertEquals(1, sounds(SoundEvents.f_11678_));
        // A sneaking click, after the screen is cleared, must open the screen again but must not
        // play f_11678_ a second time; the count stays at 1.
        player.setShiftKeyDown(true);
        client.screen = null;
        player.interactOn(miner, InteractionHand.MAIN_HAND);
        assertTrue(client.screen instanceof MinerVillagerScreen);
        assertEquals(1, sounds(SoundEvents.f_11678_));
    }

    @Test
    void k4_minerGoalsTorchesStepSoundAndXp() {
        FireTest.world(this, new FireTest.Fixed(0, -1));
        // Builds a corridor for z from -1 to 10: a stone floor at y 63 and stone walls at x -1 and
        // x 1 on y 64, so the miner at x 0 always has a wall beside it.
        for (int z = -1; z <= 10; z++) {
            set(0, 63, z, Blocks.STONE.m_49966_());
            set(-1, 64, z, Blocks.STONE.m_49966_());
            set(1, 64, z, Blocks.STONE.m_49966_());
        }
        MinerVillagerEntity miner = miner(0.5, 64, 0.5);
        List<GoalSelector.WrappedGoal> goals = miner.getGoalSelector().getAvailableGoals();
        // Pins both the priority and the order of every goal, written as priority followed by
        // class name, so adding, removing or reprioritising a goal fails here.
        assertEquals("[0FloatGoal, 1PanicGoal, 2TradeWithPlayerGoal, 2LookAtTradingPlayerGoal, 3TemptGoal, 4PlaceTorchOnWallGoal, "
                + "4RandomStrollGoal, 5LookAtPlayerGoal, 6WaterAvoidingRandomStrollGoal]",
                goals.stream().map(w -> w.priority + w.goal.getClass().getSimpleName()).toList().toString());
        GoalSelector.WrappedGoal tempt = goals.stream().filter(w -> w.goal instanceof TemptGoal).findFirst().orElseThrow();
        // Over one server tick each, the tempt goal runs for molten food waste and for burned food
        // powder but not for Items.f_42403_.
        hold(new ItemStack(PowderAndFuelItems.MOLTEN_FOOD_WASTE.get()));
        server.tickServer();
        assertTrue(tempt.isRunning());
        hold(new ItemStack(Items.f_42403_));
        server.tickServer();
        assertFalse(tempt.isRunning());
        hold(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()));
        server.tickServer();
        assertTrue(tempt.isRunning());
        // After those three ticks, a wall torch must stand in the miner's own block at (0, 64, 0).
        // The neighbour picked through its WallTorchBlock.f_58119_ property must pass m_60815_,
        // and the spot is stored in lastTorchPos.
        BlockPos torch = new BlockPos(0, 64, 0);
        BlockState state = level.m_8055_(torch);
        assertEquals(Blocks.f_50082_, state.m_60734_());
        assertTrue(level.m_8055_(torch.relative(state.m_61143_(WallTorchBlock.f_58119_).m_122424_())).m_60815_());
        assertEquals(torch, miner.lastTorchPos);
        assertEquals(1, sounds(SoundType.WOOD.m_56777_()));
        // At z 7, seven blocks on from the torch at z 0, the block at the miner's position must
        // pass m_46859_; at z 8 a torch must appear there. This pins the spacing between torches.
        miner.m_6034_(0.5, 64, 7.5);
        server.tickServer();
        assertTrue(level.m_46859_(new BlockPos(0, 64, 7)));
        miner.m_6034_(0.5, 64, 8.5);
        server.tickServer();
        assertEquals(Blocks.f_50082_, level.m_8055_(new BlockPos(0, 64, 8)).m_60734_());
        MinerVillagerEntity loaded = ModEntityTypes.MINER_VILLAGER.get().m_20615_(level);
        // A fresh entity loaded from the saved tag must get back lastTorchPos (0, 64, 8).
        loaded.load(miner.saveWithoutId(new CompoundTag()));
        assertEquals(new BlockPos(0, 64, 8), loaded.lastTorchPos);
        // Stepping on the floor must record sound f_12624_ exactly once, and m_213860_ must return
        // 5.
        miner.stepOn(new BlockPos(0, 63, 8));
        assertEquals(1, sounds(SoundEvents.f_12624_));
        assertEquals(5, miner.m_213860_());
    }

    @Test
    void k5_minersSpawnInMineshaftRoomsOncePerRoom() {
        // Chunk (0, 0) holds a corridor and a room spanning x 2..8, y 30..34, z 2..8; chunk (1, 0)
        // holds one room at x 20..26.
        BoundingBox room = new BoundingBox(2, 30, 2, 8, 34, 8), other = new BoundingBox(20, 30, 2, 26, 34, 8);
        Structure shaft = new Structure(new ResourceLocation("mineshaft"));
        level.structureStarts(0, 0).put(shaft, new StructureStart(shaft, List.of(
                new MineshaftPieces.MineShaftCorridor(new BoundingBox(0, 30, 0, 2, 32, 15)), new MineshaftPieces.MineShaftRoom(room))));
        level.structureStarts(1, 0).put(shaft, new StructureStart(shaft, List.of(new MineshaftPieces.MineShaftRoom(other))));
        try {
            // With probability 0, loading chunk (1, 0) must spawn nothing.
            ModConfiguration.MINER_SPAWN_PROBABILITY.set(0.0);
            level.loadChunk(1, 0, true);
            assertEquals(0, miners().size());
            // With probability 1, chunk (0, 0) is loaded twice with different flags, yet only one
            // miner may exist, because the room already counts one.
            ModConfiguration.MINER_SPAWN_PROBABILITY.set(1.0);
            level.loadChunk(0, 0, true);
            level.loadChunk(0, 0, false);
            assertEquals(1, miners().size());
            MinerVillagerEntity miner = miners().get(0);
            // The expected spot lines up with the room's centre block, (2 + 8) / 2 = 5, plus half
            // a block, and with one block above its floor at y 30.
            assertEquals("5.5 31.0 5.5", miner.m_20185_() + " " + miner.m_20186_() + " " + miner.m_20189_());
            assertEquals(1, MinerVillagerSpawn.minerCountPerRoom.get(room).get());
            // Removing the miner with reason DISCARDED must bring the room's count back to 0 and
            // take the miner out of MinerVillagerEntity.miners.
            miner.m_142687_(Entity.RemovalReason.DISCARDED);
            assertEquals(0, MinerVillagerSpawn.minerCountPerRoom.get(room).get());
            assertFalse(MinerVillagerEntity.miners.contains(miner));
        } finally {
            // Resets the shared probability even when an assertion fails, so later tests do not
            // run with 0 or 1.
            ModConfiguration.MINER_SPAWN_PROBABILITY.set(0.04);
        }
    }

    @Test
    void k6_minerRendererAnimatesWalkAndIdle() throws Exception {
        MinerVillagerRenderer renderer = (MinerVillagerRenderer) EntityRenderers.createRenderer(ModEntityTypes.MINER_VILLAGER.get());
        assertEquals(0.3f, renderer.getShadowRadius());
        MinerVillagerEntity miner = miner(0.5, 64, 0.5);
        var model = renderer.getGeoModelProvider();
        // The model, texture and animation locations must each exist on the classpath under
        // /assets/<namespace>/<path>; the location is the failure message.
        for (ResourceLocation r : List.of(model.getModelResource(miner), model.getTextureResource(miner), model.getAnimationResource(miner)))
            assertNotNull(getClass().getResource("/assets/" + r.getNamespace() + "/" + r.m_135815_()), r.toString());
        ResourceLocation anims = model.getAnimationResource(miner);
        // The animation file's "animations" keys are the names the controller is allowed to play.
        // The path assumes the burningfurnace namespace.
        var names = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/burningfurnace/" + anims.m_135815_())))
                .getAsJsonObject().getAsJsonObject("animations").keySet();
        AnimationController<?> controller = miner.getFactory().getOrCreateAnimationData(miner.getId()).getAnimationControllers().get("controller");
        // After one render with 0.2 passed as the first argument to m_20334_, the controller named
        // "controller" must play "walk" first; with 0 it must play "idle". Either name must be
        // defined in the animation file.
        for (double speed : new double[]{0.2, 0}) {
            miner.m_20334_(speed, 0, 0);
            renderer.render(miner, 0, new PoseStack());
            String played = controller.getCurrentAnimation().getRawAnimationList().get(0).animationName();
            assertEquals(speed > 0 ? "walk" : "idle", played);
            assertTrue(names.contains(played));
        }
    }
}
