// Stand-in for Forge's ModConfig, written for this project's host; not Forge's code.
package net.minecraftforge.fml.config;

import java.util.Locale;

/** The kinds of config file a mod registers. */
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
}
