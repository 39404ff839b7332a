/*
 * Drives the cooking pan through the test host. It covers placement, breaking when support goes or
 * fluid flows beside the pan, the outline turning with facing, and clicks with food or burned food
 * powder over a lit furnace. Tests change shared ModConfiguration values and restore them in
 * finally blocks, because other tests read the same config. items counts live dropped entities of
 * one id, and extent gives the horizontal footprint of the pan's shape.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.*;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.block.CookingPanBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.junit.jupiter.api.Test;

class CookingPanTest extends HostTest {

    private static BlockState pan(Direction facing) {
        return ModBlocks.COOKING_PAN.get().m_49966_().m_61124_(CookingPanBlock.FACING, facing);
    }

    /** A pan on a lit furnace at (0,64,0). */
    private BlockPos panOnLitFurnace() {
        set(0, 64, 0, lit(block("minecraft:furnace"), true));
        return set(0, 65, 0, pan(Direction.NORTH));
    }

    private List<ItemEntity> items(String id) {
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity i && !i.m_213877_() && i.m_32055_().m_41720_() == item(id))
                .map(e -> (ItemEntity) e).toList();
    }

    private double[] extent(Direction facing) {
        // Starts from an inverted box (min 1, max 0) so the first real box sets all four values,
        // ordered minX, minZ, maxX, maxZ.
        double[] e = {1, 1, 0, 0};
        for (AABB b : ModBlocks.COOKING_PAN.get().m_5940_(pan(facing), level, BlockPos.ZERO, CollisionContext.empty()).boxes()) {
            e[0] = Math.min(e[0], b.f_82288_); e[1] = Math.min(e[1], b.f_82290_);
            e[2] = Math.max(e[2], b.f_82291_); e[3] = Math.max(e[3], b.f_82293_);
        }
        return e;
    }

    @Test
    void c1_panPlacedFacingPlayerNeedsSupportAndBreaksOnFluid() {
        BlockPos stone = set(0, 63, 0, Blocks.STONE.m_49966_());
        // Yaw 270 faces the player east, so a pan that faces the player is placed facing WEST.
        player.setYRot(270);
        ItemStack pans = stack("burningfurnace:cooking_pan", 3);
        hold(pans);
        click(stone, Direction.UP);
        BlockPos pos = new BlockPos(0, 64, 0);
        assertEquals(pan(Direction.WEST), level.m_8055_(pos));
        assertEquals(2, pans.m_41613_());
        // no support below: not placed
        assertEquals(InteractionResult.FAIL, click(set(3, 64, 0, Blocks.STONE.m_49966_()), Direction.EAST));
        assertTrue(level.m_8055_(new BlockPos(4, 64, 0)).m_60795_());
        // support removed: breaks with its drop
        level.m_46597_(stone, Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(pos).m_60795_());
        assertEquals(1, items("burningfurnace:cooking_pan").size());
        // fluid beside: breaks with its drop
        set(5, 63, 0, Blocks.STONE.m_49966_());
        BlockPos second = set(5, 64, 0, pan(Direction.NORTH));
        set(5, 64, 1, Blocks.f_49990_.m_49966_());
        assertTrue(level.m_8055_(second).m_60795_());
        assertEquals(2, items("burningfurnace:cooking_pan").size());
        // outline turns with the facing
        double[] north = extent(Direction.NORTH), east = extent(Direction.EAST);
        assertArrayEquals(north, extent(Direction.SOUTH));
        assertArrayEquals(east, extent(Direction.WEST));
        // A quarter turn swaps the axes: east's minX, minZ, maxX, maxZ equal north's minZ, minX,
        // maxZ, maxX. The next check keeps the shape from being square, so the swap shows.
        assertArrayEquals(new double[]{north[1], north[0], north[3], north[2]}, east, 1e-9);
        assertNotEquals(north[0], north[1]);
    }

    @Test
    void c2_rawFoodOnPanOverLitFurnaceBecomesHalfCooked() {
        BlockPos pos = panOnLitFurnace();
        // A burn chance of 0 makes the half-cooked result certain; the finally block restores 0.3.
        ModConfiguration.BURNED_FOOD_PROBABILITY.set(0.0);
        try {
            ItemStack beef = stack("minecraft:beef", 2);
            hold(beef);
            // The click reports FAIL, yet it still takes one beef, puts beef on cooldown and
            // grants the cooking_pan_transformation advancement.
            assertEquals(InteractionResult.FAIL, click(pos, Direction.UP));
            assertEquals(1, beef.m_41613_());
            assertTrue(player.m_36335_().m_41519_(item("minecraft:beef")));
            assertTrue(player.m_8960_().m_135996_(server.m_129889_().m_136041_(new ResourceLocation("burningfurnace", "cooking_pan_transformation"))).m_8193_());
            assertEquals(10, level.particles.size());
            // on cooldown: nothing happens
            click(pos, Direction.UP);
            assertEquals(1, beef.m_41613_());
            // After 19 ticks nothing has dropped and the cooldown holds. The 20th tick drops the
            // half-cooked beef 0.2 above the pan's y of 65 and clears the cooldown.
            server.tickServer(19);
            assertTrue(items("burningfurnace:half_cooked_beef").isEmpty());
            assertTrue(player.m_36335_().m_41519_(item("minecraft:beef")));
            server.tickServer();
            List<ItemEntity> cooked = items("burningfurnace:half_cooked_beef");
            assertEquals(1, cooked.size());
            assertEquals(65.2, cooked.get(0).m_20186_(), 1e-9);
            assertEquals(20, level.particles.size());
            assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11752_ && s.y() == 66.5));
            assertFalse(player.m_36335_().m_41519_(item("minecraft:beef")));
            // the last item of the stack puts its food on cooldown too
            click(pos, Direction.UP);
            assertTrue(beef.m_41619_());
            assertTrue(player.m_36335_().m_41519_(item("minecraft:beef")));
        } finally {
            ModConfiguration.BURNED_FOOD_PROBABILITY.set(0.3);
        }
    }

    @Test
    void configuredPairWinsAndProbabilityOneBurns() {
        BlockPos pos = panOnLitFurnace();
        ModConfiguration.BURNED_FOOD_PROBABILITY.set(1.0);
        // The configured pair sends beef to half-cooked despite a burn chance of 1, while cod,
        // which has no configured pair, burns.
        ModConfiguration.ITEM_ID_PAIRS_COOKING_PAN.set(List.of("minecraft:beef=burningfurnace:half_cooked_beef"));
        try {
            hold(stack("minecraft:beef", 1));
            click(pos, Direction.UP);
            hold(stack("minecraft:cod", 1));
            click(pos, Direction.UP);
            server.tickServer(20);
            assertEquals(1, items("burningfurnace:half_cooked_beef").size());
            assertEquals(1, items("burningfurnace:burned_cod").size());
        } finally {
            ModConfiguration.BURNED_FOOD_PROBABILITY.set(0.3);
            ModConfiguration.ITEM_ID_PAIRS_COOKING_PAN.set(List.of());
        }
    }

    @Test
    void c3_burnedFoodPowderOnPanDropsBoneMeal() {
        BlockPos pos = panOnLitFurnace();
        ItemStack powder = stack("burningfurnace:burned_food_powder", 3);
        hold(powder);
        // Powder succeeds at once: one is used, and one bone meal drops at y 66, a block above the
        // pan, with 50 particles of one type and two sounds.
        assertEquals(InteractionResult.SUCCESS, click(pos, Direction.UP));
        assertEquals(2, powder.m_41613_());
        assertTrue(player.m_36335_().m_41519_(powder.m_41720_()));
        List<ItemEntity> meal = items("minecraft:bone_meal");
        assertEquals(1, meal.size());
        assertEquals(66, meal.get(0).m_20186_());
        assertEquals(50, level.particles.stream().filter(p -> p.options() == ParticleTypes.f_123777_).count());
        assertEquals(2, level.sounds.size());
        server.tickServer(20);
        assertFalse(player.m_36335_().m_41519_(powder.m_41720_()));
        // sneaking, or no burning furnace below: fails
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.FAIL, click(pos, Direction.UP));
        player.setShiftKeyDown(false);
        set(0, 64, 0, lit(block("minecraft:furnace"), false));
        assertEquals(InteractionResult.FAIL, click(pos, Direction.UP));
        assertEquals(2, powder.m_41613_());
    }
}
