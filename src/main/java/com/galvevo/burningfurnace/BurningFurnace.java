/*
 * Forge constructs this mod entry point once. The constructor registers the common config, puts
 * this instance on the global Forge bus and its two setup methods on the mod bus, then passes the
 * mod event bus to each content registry: blocks, items, entities, menus, effects and sounds.
 * Common setup then registers the recipe condition and packets, fills the food maps and registers
 * villager POIs. Client setup binds render layers, the generator screen, glove colours and the
 * miner villager renderer. At the end of each player tick, the "effectApplied" key on the player's
 * persistent data is passed to m_128473_.
 */
package com.galvevo.burningfurnace;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.blockentities.ModTileEntities;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.entity.ModEntityTypes;
import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerRenderer;
import com.galvevo.burningfurnace.entity.profession.ModVillagers;
import com.galvevo.burningfurnace.events.FoodOnFurnaceHandler;
import com.galvevo.burningfurnace.events.SmokerTransformationHandler;
import com.galvevo.burningfurnace.gui.generator.GeneratorScreen;
import com.galvevo.burningfurnace.gui.generator.ModScreen;
import com.galvevo.burningfurnace.items.EggItem;
import com.galvevo.burningfurnace.items.FoodItems;
import com.galvevo.burningfurnace.items.Glove;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.items.Towel;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.sounds.ModSounds;
import com.galvevo.burningfurnace.util.gloveutil.ItemColorHandler;
import com.galvevo.burningfurnace.util.towelutil.RecipeCondition;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import software.bernie.geckolib3.GeckoLib;

@Mod(BurningFurnace.MOD_ID)
public class BurningFurnace {

    public static final String MOD_ID = "burningfurnace";


    public BurningFurnace() {
        // This runs before any listener is added, so the COMMON spec is registered first. Touching
        // ModConfiguration here also runs its static builder.
        ModConfiguration.registerConfig();
        final IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registering the instance rather than the class is what lets the non-static onPlayerTick
        // subscriber receive events from the Forge bus.
        MinecraftForge.EVENT_BUS.register(this);
        // setup and doClientStuff go on the mod bus instead, because lifecycle events are posted
        // there and not on the global Forge bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::doClientStuff);

        GeckoLib.initialize();

        // Every registry call below receives the same mod event bus fetched above.
        Towel.register(eventBus);
        EggItem.register(eventBus);
        FoodItems.register(eventBus);
        PowderAndFuelItems.register(eventBus);
        ModVillagers.register(eventBus);
        ModEntityTypes.register(eventBus);
        ModTileEntities.register(eventBus);
        ModScreen.register(eventBus);
        ModBlocks.register(eventBus);
        ModEffects.register(eventBus);
        ModSounds.register(eventBus);
        Glove.register(eventBus);
    }

    private void setup(final FMLCommonSetupEvent event)
    {
        // Registering the condition serializer with CraftingHelper lets recipe JSON that names
        // this condition be parsed.
        CraftingHelper.register(RecipeCondition.Serializer.INSTANCE);
        // The map-filling calls run here once per launch, after the constructor has handed every
        // registry its bus.
        SmokerTransformationHandler.populateFoodMap();
        FoodOnFurnaceHandler.populateBurnedMap();
        FoodOnFurnaceHandler.populateHalfCookedMap();
        PacketHandler.register();
        ModVillagers.registerPOIs();

    }
    private void doClientStuff(final FMLClientSetupEvent event)
    {


        // Client setup can run in parallel with other mods, so the render-layer, screen, colour
        // and renderer bindings are queued to run together on the main thread.
        event.enqueueWork(() ->
        {
            // Each of the four blocks gets the render type returned by RenderType.m_110463_, set
            // one block at a time.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.COOKING_PAN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.HANGER_TOWEL.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.HANGER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.GENERATOR.get(), RenderType.m_110463_());
            // Ties the generator menu type to its screen.
            MenuScreens.m_96206_(ModScreen.GENERATOR.get(),
                    ((menu, inventory, title) ->
                            new GeneratorScreen(menu, inventory, title)));

            // Glove tints are attached to the ItemColors instance fetched from the running client.
            ItemColors itemColors = Minecraft.m_91087_().getItemColors();
            ItemColorHandler.registerAllGloveColors(itemColors);
            // The shared renderer map is written on the main thread, with the queued work
            EntityRenderers.m_174036_(ModEntityTypes.MINER_VILLAGER.get(), MinerVillagerRenderer :: new);
        });
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {

        // The player tick event fires in both the START and END phases. Filtering to END means the
        // persistent-data call below happens once per player per tick.
        if (event.phase == TickEvent.Phase.END)
        {
            CompoundTag persistentData = event.player.getPersistentData();
            persistentData.m_128473_("effectApplied");
        }
    }
}
