/*
 * Declares four mob effects in a deferred register under the burningfurnace namespace. register
 * attaches that register to the given event bus, and the RegistryObject fields have a value to
 * return only once it has done its registration.
 */
package com.galvevo.burningfurnace.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "burningfurnace");

    // Register your effects here
    public static final RegistryObject<MobEffect> BURNED = MOB_EFFECTS.register("burned", BurnedEffect::new);
    /**
     * The three soul burned levels are separate effect types, each built from its own nested class
     * in SoulBurnedEffects.
     */
    public static final RegistryObject<MobEffect> SOUL_BURNED_1 = MOB_EFFECTS.register("soul_burned_1", SoulBurnedEffects.SoulBurnedEffect1::new);
    public static final RegistryObject<MobEffect> SOUL_BURNED_2 = MOB_EFFECTS.register("soul_burned_2", SoulBurnedEffects.SoulBurnedEffect2::new);
    public static final RegistryObject<MobEffect> SOUL_BURNED_3 = MOB_EFFECTS.register("soul_burned_3", SoulBurnedEffects.SoulBurnedEffect3::new);

    /**
     * Has to run once during mod setup so the entries above are created.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
