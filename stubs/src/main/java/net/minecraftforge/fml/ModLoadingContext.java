// Stand-in for Forge's ModLoadingContext, written for this project's host; not Forge's code.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

/** Which mod is being loaded (id and mod bus), and the configs registered for it. */
public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId;
    private IEventBus activeModEventBus;
    private final List<ModConfig> configs = new ArrayList<>();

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
        ModConfig config = new ModConfig(type, spec,
                activeModId, FMLPaths.CONFIGDIR.get().resolve(activeModId + "-" + type.extension() + ".toml"));
        synchronized (configs) {
            configs.add(config);
        }
        config.load();
    }

    /** Host operation: names the mod being loaded and its mod event bus. */
    public void setActiveMod(String modId, IEventBus modEventBus) {
        this.activeModId = modId;
        this.activeModEventBus = modEventBus;
    }

    /** Host operation: the id of the mod being loaded, or null when none is. */
    public String getActiveModId() {
        return activeModId;
    }

    /** Host operation: the mod event bus of the mod being loaded; throws when no mod is active. */
    public IEventBus getActiveModEventBus() {
        if (activeModEventBus == null) {
            throw new IllegalStateException("No active mod event bus");
        }
        return activeModEventBus;
    }

    /** Host operation: every config registered so far, in registration order. */
    public List<ModConfig> getConfigs() {
        synchronized (configs) {
            return Collections.unmodifiableList(new ArrayList<>(configs));
        }
    }
}
