package com.oblator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game once in this JVM, as the README's start command does, with the player
 * Ali, and sends it typed lines. The mod keeps static state, so each test class runs in its own JVM.
 */
final class Game {

    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static Path dir;

    /** Starts in a fresh game directory that holds the given config text when it is not null. */
    static String start(String config) throws Exception {
        dir = Files.createTempDirectory("oblator");
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(configFile(), config);
        }
        PrintStream print = new PrintStream(output, true, StandardCharsets.UTF_8);
        System.setOut(print);
        System.setErr(print);
        output.reset();
        Main.start(new String[] {"--username", "Ali", "--gameDir", dir.toString()});
        return output.toString(StandardCharsets.UTF_8);
    }

    /** What the game printed for these lines. */
    static String send(String... lines) throws Exception {
        output.reset();
        for (String line : lines) Main.handle(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    static Path configFile() {
        return dir.resolve("config").resolve("valorant_kill_effect.json");
    }

    static String config() throws Exception {
        return Files.readString(configFile());
    }
}
