package com.galvevo.burningfurnace.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The registered name and the SoundEvent location must match, and sounds.json in the
 * burningfurnace namespace needs a "generator" entry.
 */
public class ModSounds {
    /**
     * Every sound registered here lives under the "burningfurnace" namespace.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "burningfurnace");

    // Looping sound of a fuelled generator (played by GeneratorSound)
    public static final RegistryObject<SoundEvent> GENERATOR = SOUND_EVENTS.register("generator",
            () -> new SoundEvent(new ResourceLocation("burningfurnace", "generator")));

    /**
     * Call this from the mod constructor so the sounds exist once registry events fire.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
