// Stand-in for Forge's FMLJavaModLoadingContext, written for this project's host; not Forge's code.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** Gives the mod being loaded its own event bus. */
public class FMLJavaModLoadingContext {

    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private FMLJavaModLoadingContext() {
    }

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    /** The mod event bus of the mod being loaded (as set in ModLoadingContext). */
    public IEventBus getModEventBus() {
        return ModLoadingContext.get().getActiveModEventBus();
    }
}
