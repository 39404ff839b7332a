/*
 * Tests that item entities lying beside a lit furnace block turn first into a half-cooked form and
 * then into a burned form, one step for each run of ticks in which they stay there. Each test sets
 * a furnace block at (0,64,0) and uses beside to drop a stack of 3 one block east of it, so only
 * the item type changes while the count stays at 3. The tests also cover the
 * ENABLE_FURNACE_HANDLER and ACTION_DELAY settings and the configured item pairs. Those pairs only
 * take effect after FoodOnFurnaceHandler rebuilds its maps, so the last test rebuilds them both
 * after setting the pairs and again in its cleanup.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.events.FoodOnFurnaceHandler;
import com.galvevo.burningfurnace.packets.packet.SmokePacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class FoodNearFurnaceTest extends HostTest {

    private ItemEntity beside(String id) {
        // At x = 1.5 the entity is centred on the block just east of the furnace placed at
        // (0,64,0).
        ItemEntity e = new ItemEntity(level, 1.5, 64, 0.5, stack(id, 3));
        level.m_7967_(e);
        return e;
    }

    private void assertItem(String id, ItemEntity e) {
        assertEquals(item(id), e.m_32055_().m_41720_());
        assertEquals(3, e.m_32055_().m_41613_());
    }

    @Test
    void j1_rawBeefBesideLitFurnaceHalfCooksThenBurns() {
        set(0, 64, 0, lit(Blocks.f_50094_, true));
        ItemEntity beef = beside("beef");
        // After 19 ticks the beef is unchanged; the step lands on the 20th tick, at which point
        // smoke is sent to the client and exactly one sound plays.
        server.tickServer(19);
        assertItem("beef", beef);
        server.tickServer();
        assertItem("burningfurnace:half_cooked_beef", beef);
        assertTrue(Minecraft.m_91087_().receivedPackets.stream().anyMatch(p -> p instanceof SmokePacket));
        assertEquals(1, level.sounds.stream().filter(s -> s.sound() == SoundEvents.f_11937_).count());
        server.tickServer(20);
        assertItem("burningfurnace:burned_beef", beef);
        // Burned beef has no further step, so another 20 ticks leave it as it is.
        server.tickServer(20);
        assertItem("burningfurnace:burned_beef", beef);
    }

    @Test
    void stepNeedsConfigAndLitFurnaceAndRestartsAwayFromIt() {
        ItemEntity potato = beside("potato");
        ModConfiguration.ENABLE_FURNACE_HANDLER.set(false);
        try {
            set(0, 64, 0, lit(Blocks.f_50094_, true));
            // While the handler is disabled, 20 ticks next to a lit furnace make no progress.
            server.tickServer(20);
        } finally {
            ModConfiguration.ENABLE_FURNACE_HANDLER.set(true);
        }
        set(0, 64, 0, lit(Blocks.f_50094_, false));
        // An unlit furnace makes no progress either.
        server.tickServer(20);
        set(0, 64, 0, lit(Blocks.f_50094_, true));
        server.tickServer(15);
        // One tick away from the furnace, after 15 ticks beside it, resets the count; only 19
        // ticks after returning the potato is still raw, and it changes on the 20th.
        potato.m_6034_(3.5, 64, 0.5);
        server.tickServer();
        potato.m_6034_(1.5, 64, 0.5);
        server.tickServer(19);
        assertItem("potato", potato);
        server.tickServer();
        assertItem("burningfurnace:half_baked_potato", potato);
    }

    @Test
    void configPairsAddAndReplaceAndActionDelayPaces() {
        set(0, 64, 0, lit(Blocks.f_50619_, true));
        int delay = ModConfiguration.ACTION_DELAY.get();
        try {
            // With a delay of 5, each step takes 5 ticks instead of the 20 seen in the other
            // tests.
            ModConfiguration.ACTION_DELAY.set(5);
            // Spaces around the ids and around the = are trimmed. The cod entry, with its trailing
            // =, has no effect, since the cod still becomes its usual half_cooked_cod.
            ModConfiguration.ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK.set(List.of(" minecraft:apple = burningfurnace:dry_apple ", "minecraft:cod=burningfurnace:dry_apple="));
            // This pair replaces the usual burned result for half-cooked cod.
            ModConfiguration.ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK.set(List.of("burningfurnace:half_cooked_cod=burningfurnace:burned_salmon"));
            FoodOnFurnaceHandler.populateHalfCookedMap(); // as the setup of the next start does
            FoodOnFurnaceHandler.populateBurnedMap();
            ItemEntity apple = beside("apple");
            ItemEntity cod = beside("cod");
            server.tickServer(5);
            assertItem("burningfurnace:dry_apple", apple);
            assertItem("burningfurnace:half_cooked_cod", cod);
            server.tickServer(5);
            assertItem("burningfurnace:burned_salmon", cod);
        } finally {
            ModConfiguration.ACTION_DELAY.set(delay);
            ModConfiguration.ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK.set(List.of());
            ModConfiguration.ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK.set(List.of());
            // The maps are rebuilt from the emptied lists so that the next test sees only the
            // usual pairs.
            FoodOnFurnaceHandler.populateHalfCookedMap();
            FoodOnFurnaceHandler.populateBurnedMap();
        }
    }
}
