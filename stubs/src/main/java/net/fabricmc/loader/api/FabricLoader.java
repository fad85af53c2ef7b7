// Stand-in for the Fabric loader: only its config directory, under the game directory that the
// stand-in game starts with.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    /** Set by the stand-in game from its --gameDir argument. */
    public static Path gameDir = Path.of("");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** {@code <gameDir>/config}, created when missing. */
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
