/*
 * Exercises the hanger and hanger_towel blocks, the towel_repair crafting recipe and the
 * config-gated smelting recipes in the fresh world from HostTest. placeHanger puts stone at the
 * origin and clicks its south face, so the hanger is expected one block south at (0,64,1). Later
 * clicks and breaks are checked through block state properties, the player's held stack and the
 * list of dropped ItemEntity items. Recipe lookups go through the level's recipe manager with a
 * 3x3 CraftingContainer filled by slot index. The test that changes ModConfiguration resets it in
 * a finally block so later tests in the same JVM start from off.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.blocks.block.HangerBlock;
import com.galvevo.burningfurnace.blocks.blockentities.HangerBlockEntity;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class HangerTowelTest extends HostTest {

    /**
     * State of the registered minecraft:stone block via m_49966_, used as the wall or floor that
     * placed blocks attach to.
     */
    private BlockState stone() {
        return block("minecraft:stone").m_49966_();
    }

    /**
     * One towel with damage passed to m_41721_; d1 and d3 expect the same number back from
     * m_41773_, so towel(30) and towel(0) differ only in that value.
     */
    private ItemStack towel(int damage) {
        ItemStack towel = stack("burningfurnace:towel", 1);
        towel.m_41721_(damage);
        return towel;
    }

    /**
     * One entry per ItemEntity in the level, duplicates kept, so comparing with List.of(x) also
     * proves exactly one entity dropped. Earlier drops stay in the level unless removed.
     */
    private List<Item> dropped() {
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
    }

    /**
     * Returns (0,64,1), the south neighbour of the wall, whether or not a block was actually
     * placed there.
     */
    private BlockPos placeHanger(String id) {
        BlockPos wall = set(0, 64, 0, stone());
        hold(stack(id, 1));
        click(wall, Direction.SOUTH);
        return wall.relative(Direction.SOUTH);
    }

    /**
     * Puts the items into slots 0, 1, 2 and on in argument order, so up to four items never reach
     * slots 4 or 8 as the hand-built grid in d3 does.
     */
    private Optional<CraftingRecipe> craft(ItemStack... items) {
        CraftingContainer grid = new CraftingContainer(null, 3, 3);
        for (int i = 0; i < items.length; i++) grid.m_6836_(i, items[i]);
        return level.m_7465_().m_44015_(RecipeType.CRAFTING, grid, level);
    }

    @Test
    void d1_hangerHoldsTowelGivesItBackAndDropsIt() {
        set(2, 64, -1, stone());
        // The stone at (2,64,-1) sits north of the target, so a hanger placed on top of the floor
        // at (2,63,0) lands at (2,64,0) and is expected to face SOUTH, away from it.
        hold(stack("burningfurnace:hanger", 1));
        click(set(2, 63, 0, stone()), Direction.UP);
        assertEquals(Direction.SOUTH, level.m_8055_(new BlockPos(2, 64, 0)).m_61143_(HangerBlock.FACING));
        BlockPos pos = placeHanger("burningfurnace:hanger");
        assertEquals(Direction.SOUTH, level.m_8055_(pos).m_61143_(HangerBlock.FACING));
        // Hanging a towel with damage 5 empties the main hand, sets HAS_TOWEL and records a sound
        // as the last entry.
        hold(towel(5));
        click(pos, Direction.SOUTH);
        assertTrue(level.m_8055_(pos).m_61143_(HangerBlock.HAS_TOWEL));
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(SoundEvents.f_11678_, level.sounds.get(level.sounds.size() - 1).sound());
        // A new block entity loaded from the placed one's saved tag must hand back a towel still
        // carrying 5, so the towel survives saving and loading.
        HangerBlockEntity loaded = new HangerBlockEntity(pos, level.m_8055_(pos));
        loaded.m_142466_(level.m_7702_(pos).saveWithoutMetadata());
        assertEquals(5, loaded.takeTowel().m_41773_());
        // An empty-handed click takes the towel back into the hand with its value 5 intact.
        click(pos, Direction.SOUTH);
        assertFalse(level.m_8055_(pos).m_61143_(HangerBlock.HAS_TOWEL));
        assertEquals(5, player.m_21205_().m_41773_());
        // This click hangs the towel again; then all 36 inventory slots are filled with paper so
        // the next take has no room.
        click(pos, Direction.SOUTH);
        for (int i = 0; i < 36; i++) player.m_150109_().items.set(i, stack("minecraft:paper", 64));
        click(pos, Direction.SOUTH);
        // With no room left, exactly one towel is expected as a dropped entity.
        assertEquals(List.of(item("burningfurnace:towel")), dropped());
        // Clear drops so the break check below counts only what breaking yields.
        level.getEntities().removeIf(e -> e instanceof ItemEntity);
        hold(towel(5));
        click(pos, Direction.SOUTH);
        level.m_46961_(pos, true);
        // Breaking with drops on must yield both the hanger and the hanged towel; the Set
        // comparison ignores their order.
        assertEquals(Set.of(item("burningfurnace:hanger"), item("burningfurnace:towel")), Set.copyOf(dropped()));
    }

    @Test
    void hangerBreaksWhenWallGoesOrFluidTouches() {
        BlockPos pos = placeHanger("burningfurnace:hanger");
        set(0, 64, 0, block("minecraft:air").m_49966_());
        // Removing the wall at (0,64,0) must clear the hanger and drop only the hanger item.
        assertTrue(level.m_8055_(pos).m_60795_());
        assertEquals(List.of(item("burningfurnace:hanger")), dropped());
        pos = placeHanger("burningfurnace:hanger");
        set(1, 64, 1, block("minecraft:water").m_49966_());
        // Water at (1,64,1), east of the new hanger, is expected to remove it as well.
        assertTrue(level.m_8055_(pos).m_60795_());
    }

    @Test
    void d2_hangerTowelFacesPlayerNeedsWallAndBreaksInFluid() {
        BlockPos pos = new BlockPos(0, 64, 4);
        hold(stack("burningfurnace:hanger_towel", 1));
        click(set(0, 63, 4, stone()), Direction.UP);
        // Clicking the top of a floor block with no wall beside the target places nothing at
        // (0,64,4).
        assertTrue(level.m_8055_(pos).m_60795_());
        click(set(0, 64, 5, stone()), Direction.NORTH);
        // Clicking the north face of stone at (0,64,5) places at (0,64,4), and the block must face
        // NORTH, toward the player standing at z 2.5.
        assertEquals(Direction.NORTH, level.m_8055_(pos).m_61143_(HorizontalDirectionalBlock.f_54117_));
        set(1, 64, 4, block("minecraft:water").m_49966_());
        // Water at (1,64,4) beside it removes the block and drops one hanger_towel item.
        assertTrue(level.m_8055_(pos).m_60795_());
        assertEquals(List.of(item("burningfurnace:hanger_towel")), dropped());
    }

    @Test
    void d3_towelRepairInCraftingGrid() {
        ItemStack needle = stack("burningfurnace:needle", 1), string = stack("minecraft:string", 1);
        // Towel at slot 0, needle in the centre slot 4 and string at slot 8 must match the recipe
        // with id towel_repair.
        CraftingContainer grid = new CraftingContainer(null, 3, 3);
        grid.m_6836_(0, towel(30));
        grid.m_6836_(4, needle);
        grid.m_6836_(8, string);
        CraftingRecipe recipe = level.m_7465_().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
        assertEquals(new ResourceLocation("burningfurnace", "towel_repair"), recipe.getId());
        // Repairing a towel built with 30 must give a towel reporting 0.
        ItemStack repaired = recipe.m_5874_(grid);
        assertEquals(item("burningfurnace:towel"), repaired.m_41720_());
        assertEquals(0, repaired.m_41773_());
        // The remaining-items list keeps one needle in slot 4 while the towel and string slots
        // come back empty, so the needle stays in the grid.
        List<ItemStack> left = recipe.m_7457_(grid);
        assertEquals(1, left.get(4).m_41613_());
        assertEquals(item("burningfurnace:needle"), left.get(4).m_41720_());
        assertTrue(left.get(0).m_41619_() && left.get(8).m_41619_());
        // Each lookup must find no recipe: two towels, a towel already at 0, an extra paper, and a
        // missing string.
        assertTrue(craft(towel(30), towel(30), needle, string).isEmpty());
        assertTrue(craft(towel(0), needle, string).isEmpty());
        assertTrue(craft(towel(30), needle, string, stack("minecraft:paper", 1)).isEmpty());
        assertTrue(craft(towel(30), needle).isEmpty());
    }

    @Test
    void d4_smeltingRecipesLoadOnlyWithConfig() {
        ResourceLocation id = new ResourceLocation("burningfurnace", "beef_to_half_cooked_beef");
        try {
            ModConfiguration.SMELTING_RECIPES.set(true);
            // Each new MinecraftServer builds its own recipe manager after the flag is set, so the
            // same id must exist only while SMELTING_RECIPES is true.
            assertEquals(item("burningfurnace:half_cooked_beef"), new MinecraftServer().getRecipeManager().byKey(id).orElseThrow().m_8043_().m_41720_());
            ModConfiguration.SMELTING_RECIPES.set(false);
            assertTrue(new MinecraftServer().getRecipeManager().byKey(id).isEmpty());
        } finally {
            // Always back to false so later tests in this JVM see recipes off.
            ModConfiguration.SMELTING_RECIPES.set(false);
        }
    }
}
