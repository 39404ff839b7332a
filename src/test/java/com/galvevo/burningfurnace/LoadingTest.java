package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.entity.ModEntityTypes;
import com.galvevo.burningfurnace.gui.generator.ModScreen;
import com.galvevo.burningfurnace.items.Glove;
import com.galvevo.burningfurnace.packets.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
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
            for (var field : holder.getFields()) {
                if (field.get(null) instanceof RegistryObject<?> object) {
                    assertNotNull(object.get(), object.getId().toString());
                    entries++;
                }
            }
        }
        assertEquals(16, Glove.getAllGloves().size());
        assertTrue(entries >= 40, "entries: " + entries);
        // common setup
        assertNotNull(CraftingHelper.getConditionSerializer(new ResourceLocation("burningfurnace", "config_value")));
        assertEquals(7, PacketHandler.INSTANCE.registeredTypes().size());
        // client setup
        for (var b : new RegistryObject<?>[]{ModBlocks.COOKING_PAN, ModBlocks.HANGER_TOWEL, ModBlocks.HANGER, ModBlocks.GENERATOR})
            assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer((net.minecraft.world.level.block.Block) b.get()));
        assertTrue(MenuScreens.has(ModScreen.GENERATOR.get()));
        for (var glove : Glove.getAllGloves())
            assertTrue(Minecraft.m_91087_().getItemColors().getColor(new ItemStack(glove.get()), 0) != -1);
        assertNotNull(EntityRenderers.createRenderer(ModEntityTypes.MINER_VILLAGER.get()));
    }
}
