// Stand-in for Forge's ModConfig, written for this project's host; not Forge's code.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

/** One registered config: which mod, which kind, which spec and which file. */
public class ModConfig {

    public enum Type {
        COMMON,
        CLIENT,
        SERVER;

        /** The file name part of this kind, e.g. "common". */
        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final Path fullPath;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, Path fullPath) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fullPath = fullPath;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public Path getFullPath() {
        return fullPath;
    }

    /** Host operation: (re)reads the file into the spec, correcting bad values. */
    public void load() {
        spec.load(fullPath);
    }
}
