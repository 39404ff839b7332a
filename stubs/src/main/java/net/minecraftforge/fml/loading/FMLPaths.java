// Stand-in for Forge's FMLPaths, written for this project's host; not Forge's code.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The game directory (default: the working directory) and its config folder. */
public enum FMLPaths {
    GAMEDIR,
    CONFIGDIR;

    private static volatile Path gameDir;

    /** Host operation: sets the game directory; CONFIGDIR follows it. */
    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath().normalize();
    }

    /** The folder; CONFIGDIR (GAMEDIR/config) is created when first asked for. */
    public Path get() {
        Path game = gameDir != null ? gameDir : Paths.get("").toAbsolutePath();
        if (this == GAMEDIR) {
            return game;
        }
        Path config = game.resolve("config");
        try {
            Files.createDirectories(config);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not create " + config, e);
        }
        return config;
    }
}
