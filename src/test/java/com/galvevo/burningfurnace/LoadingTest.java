/*
 * Checks the mod after loading: every RegistryObject in the listed holder classes resolves, common
 * and client setup registered their condition serializer, packets, render layers, screen, item
 * colours and renderer, and the common config file holds its defaults and is reread by
 * registerConfig. Further tests check the miner's attributes, the generator's point-of-interest
 * mapping, fuel burn times, and food values and effects when eaten. Every test relies on the
 * single mod load and fresh world from HostTest.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.entity.ModEntityTypes;
import com.galvevo.burningfurnace.gui.generator.ModScreen;
import com.galvevo.burningfurnace.items.Glove;
import com.galvevo.burningfurnace.packets.PacketHandler;

import com.galvevo.burningfurnace.entity.profession.ModVillagers;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class LoadingTest extends HostTest {

    @Test
    void a1_startResolvesEveryEntryAndRunsBothSetups() throws Exception {
        // every deferred entry of the mod's registers resolves
        int entries = 0;
        for (Class<?> holder : new Class<?>[]{ModBlocks.class, com.galvevo.burningfurnace.items.Towel.class, com.galvevo.burningfurnace.items.EggItem.class,
                com.galvevo.burningfurnace.items.FoodItems.class, com.galvevo.burningfurnace.items.PowderAndFuelItems.class, Glove.class,
                com.galvevo.burningfurnace.blocks.blockentities.ModTileEntities.class, ModScreen.class, com.galvevo.burningfurnace.effects.ModEffects.class,
                com.galvevo.burningfurnace.sounds.ModSounds.class, com.galvevo.burningfurnace.entity.profession.ModVillagers.class, ModEntityTypes.class}) {
            // getFields returns public fields only, each read with a null target as a static
            // field; only RegistryObject values are checked and counted.
            for (var field : holder.getFields()) {
                if (field.get(null) instanceof RegistryObject<?> object) {
                    // The id is the failure message so an unresolved entry is named.
                    assertNotNull(object.get(), object.getId().toString());
                    entries++;
                }
            }
        }
        assertEquals(16, Glove.getAllGloves().size());
        // A lower bound of 40, not an exact count, so added entries keep the test passing.
        assertTrue(entries >= 40, "entries: " + entries);
        // common setup
        assertNotNull(CraftingHelper.getConditionSerializer(new ResourceLocation("burningfurnace", "config_value")));
        // Seven packet types from common setup.
        assertEquals(7, PacketHandler.INSTANCE.registeredTypes().size());
        // client setup
        for (var b : new RegistryObject<?>[]{ModBlocks.COOKING_PAN, ModBlocks.HANGER_TOWEL, ModBlocks.HANGER, ModBlocks.GENERATOR})
            assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer((net.minecraft.world.level.block.Block) b.get()));
        assertTrue(MenuScreens.has(ModScreen.GENERATOR.get()));
        for (var glove : Glove.getAllGloves())
            assertTrue(Minecraft.m_91087_().getItemColors().getColor(new ItemStack(glove.get()), 0) != -1);
        assertNotNull(EntityRenderers.createRenderer(ModEntityTypes.MINER_VILLAGER.get()));
    }

    @Test
    void a2_configFileWrittenWithDefaultsAndReadNextStart() throws Exception {
        Path file = gameDir.resolve("config/burningfurnace-common.toml");
        // The file was written under the temp game directory during loading.
        String first = Files.readString(file);
        for (String s : new String[]{"Stats Handler", "Custom List", "Functionality Handler", "Status Message",
                "#Damage taken when interacting", "Lit_furnace_damage = 2.0", "Shrink_amount = 1\n", "Custom_smelting_recipes = false"})
            assertTrue(first.contains(s), s);
        try {
            // Rewrite with damage 5.0 and shrink 99, then re-register: SHRINK_AMOUNT still reads
            // 1, while 5.0 is taken up, so one burn takes health from 20 to 15.
            Files.writeString(file, first.replace("Lit_furnace_damage = 2.0", "Lit_furnace_damage = 5.0")
                    .replace("Shrink_amount = 1\n", "Shrink_amount = 99\n"));
            ModConfiguration.registerConfig();
            assertEquals(1, ModConfiguration.SHRINK_AMOUNT.get());
            click(set(0, 64, 0, lit(Blocks.f_50094_, true)), Direction.SOUTH);
            assertEquals(15F, player.m_21223_());
        } finally {
            // Restore the original text and re-register so later tests see the defaults.
            Files.writeString(file, first);
            ModConfiguration.registerConfig();
        }
    }

    @Test
    void a3_minerGets45HealthAndSpeed04() {
        LivingEntity miner = ModEntityTypes.MINER_VILLAGER.get().m_20615_(level);
        // A newly created miner has 45 health and Attributes.f_22279_ at 0.4.
        assertEquals(45F, miner.m_21223_());
        assertEquals(0.4, miner.getAttributeValue(Attributes.f_22279_));
    }

    @Test
    void a4_generatorStatesMapToMinerPoi() {
        // Every state in the generator's m_61056_ list, not just one, must map to MINER_POI.
        for (BlockState state : ModBlocks.GENERATOR.get().m_49965_().m_61056_())
            assertEquals(ModVillagers.MINER_POI.get(), PoiType.forState(state).orElse(null));
    }

    @Test
    void a5_fuelValuesFromBurnTimeQuery() {
        // Pairs of item path and expected burn time for RecipeType.f_44108_; half_cooked_beef must
        // give 0, so it is no fuel.
        for (String[] fuel : new String[][]{{"burned_beef", "240"}, {"burned_potato", "240"}, {"combustible_waste_food", "260"},
                {"molten_food_waste", "1300"}, {"burned_food_powder", "440"}, {"half_cooked_beef", "0"}})
            assertEquals(Integer.parseInt(fuel[1]), ForgeHooks.getBurnTime(stack("burningfurnace:" + fuel[0], 1), RecipeType.f_44108_), fuel[0]);
    }

    @Test
    void a6_eatingAppliesFoodProperties() {
        ServerPlayer eater = new MinecraftServer(new LegacyRandomSource(1) {
            // Overriding m_188501_ to return 0.7 fixes every roll this server's random source
            // makes.
            @Override public float m_188501_() { return 0.7F; }
        }).addPlayer(0, 64, 0);
        FoodData food = eater.getFoodData();
        // Start from 0 food and 0 saturation so each eat adds its own values: dry_apple gives 6
        // and 4.8.
        food.setFoodLevel(0);
        food.setSaturation(0);
        eater.eat(stack("burningfurnace:dry_apple", 1));
        assertEquals(6, food.getFoodLevel());
        assertEquals(4.8F, food.getSaturationLevel(), 1e-4);
        eater.eat(stack("burningfurnace:half_cooked_beef", 1));
        eater.eat(stack("burningfurnace:burned_beef", 1));
        // The two beefs together add 7 food and 3.8 saturation, 6 to 13 and 4.8 to 8.6.
        assertEquals(13, food.getFoodLevel());
        assertEquals(8.6F, food.getSaturationLevel(), 1e-4);
        assertTrue(eater.m_21023_(MobEffects.f_19614_));
        assertFalse(eater.m_21023_(MobEffects.f_19612_));
        ItemStack apple = stack("burningfurnace:dry_enchanted_golden_apple", 1);
        // m_5812_ is true for the dry enchanted golden apple but false for the plain dry golden
        // apple.
        assertTrue(apple.m_41720_().m_5812_(apple));
        assertFalse(item("burningfurnace:dry_golden_apple").m_5812_(stack("burningfurnace:dry_golden_apple", 1)));
        eater.eat(apple);
        assertEquals(3, eater.m_21124_(MobEffects.f_19617_).getAmplifier());
        assertTrue(eater.m_21023_(MobEffects.f_19621_));
    }
}
