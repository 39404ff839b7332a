/*
 * Declares the mod's point-of-interest type and its miner profession through two deferred
 * registers, whose entries exist only after register hands both registers to the mod event bus.
 * The profession's work-site predicates match that POI type. registerPOIs then maps the generator
 * block's states to the POI type by reflection, so it needs the POI already registered.
 */
package com.galvevo.burningfurnace.entity.profession;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.google.common.collect.ImmutableSet;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModVillagers {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "burningfurnace");
    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "burningfurnace");
    /**
     * The POI is built from a set copied from the generator block's state collection, so that
     * block is what marks the miner's work site.
     */
    public static final RegistryObject<PoiType> MINER_POI = POI_TYPES.register("miner_poi",
            () -> new PoiType(ImmutableSet.copyOf(ModBlocks.GENERATOR.get().m_49965_().m_61056_()), 1, 1));
    /**
     * Both predicates call MINER_POI.get() only when tested, not when the profession is
     * constructed. The name string passed here differs from the registry name miner.
     */
    public static final RegistryObject<VillagerProfession> MINER = VILLAGER_PROFESSIONS.register("miner",
            () -> new VillagerProfession("jumpy_master", x -> x.get() == MINER_POI.get(),
                    x -> x.get() == MINER_POI.get(), ImmutableSet.of(), ImmutableSet.of(),
                    SoundEvents.f_12510_));
    public static void registerPOIs() {
        try {
            // registerBlockStates is static, hence the null target. MINER_POI.get() throws unless
            // the POI is already registered. Invocation failures are only printed, leaving the
            // states unmapped.
            ObfuscationReflectionHelper.findMethod(PoiType.class, "registerBlockStates",
                    PoiType.class).invoke(null, MINER_POI.get());
        } catch (InvocationTargetException | IllegalAccessException exception) {
            exception.printStackTrace();
        }
    }
    public static void register(IEventBus eventBus) {
        // The order of these two calls is not constrained, since the profession reads the POI only
        // when its predicates run.
        POI_TYPES.register(eventBus);
        VILLAGER_PROFESSIONS.register(eventBus);
    }
}
