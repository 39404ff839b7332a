/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.ModDiscoverer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Host: loads the one mod as the game does. Vanilla bootstrap; mods.toml and the @Mod class; the
 * @Mod.EventBusSubscriber classes of this side; the registry events; attribute creation; common
 * setup; client setup (client side only); then the villager trades event for every profession.
 */
public class ModLoader {
    private static Object modInstance;

    public static Object load(Dist dist, Path gameDir) {
        if (modInstance != null) throw new IllegalStateException("The mod is already loaded in this JVM");
        FMLPaths.setGameDir(gameDir);
        Bootstrap.bootStrap();
        ModDiscoverer.Result found = ModDiscoverer.discover();
        IEventBus modBus = new EventBus();
        modInstance = ModDiscoverer.constructMod(found, modBus);
        ModDiscoverer.registerSubscribers(found, dist, modBus);
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) modBus.post(new RegisterEvent(registry));

        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modBus.post(attributes);
        attributes.getMap().forEach(DefaultAttributes::put);

        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runEnqueuedWork();
        if (dist == Dist.CLIENT) {
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            modBus.post(client);
            client.runEnqueuedWork();
        }

        for (VillagerProfession profession : ForgeRegistries.VILLAGER_PROFESSIONS.getValues()) {
            // Each level starts empty, unlike Forge's trades event, which starts from the
            // profession's vanilla trades; this stub never copies those in.
            Map<Integer, List<VillagerTrades.ItemListing>> trades = new LinkedHashMap<>();
            for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
            VillagerTrades.TRADES.put(profession, trades);
        }
        return modInstance;
    }
}
