// Stand-in for Forge's ModLoadingContext, written for this project's host; not Forge's code.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

/** Which mod is being loaded: its id and mod bus. */
public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId;
    private IEventBus activeModEventBus;

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Registers the spec for the active mod and loads it at once from
     * CONFIGDIR/&lt;modid&gt;-&lt;type&gt;.toml (written with defaults when missing).
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        if (activeModId == null) {
            throw new IllegalStateException("registerConfig called with no active mod");
        }
        // Unlike Forge, SERVER specs load now from config, not per world from serverconfig.
        spec.load(FMLPaths.CONFIGDIR.get().resolve(activeModId + "-" + type.extension() + ".toml"));
    }

    /** Host operation: names the mod being loaded and its mod event bus. */
    public void setActiveMod(String modId, IEventBus modEventBus) {
        this.activeModId = modId;
        this.activeModEventBus = modEventBus;
    }

    /** Host operation: the mod event bus of the mod being loaded; throws when no mod is active. */
    public IEventBus getActiveModEventBus() {
        if (activeModEventBus == null) {
            throw new IllegalStateException("No active mod event bus");
        }
        return activeModEventBus;
    }
}
