// Stand-in for the game's client start. It does the host's part alone: it makes the client with the
// player, loads the mod from fabric.mod.json as the Fabric loader does, calls its client entrypoint,
// fires the command registration, then turns each typed line into what the game would give the mod.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7157;
import net.minecraft.class_9779;

public class Main {

    private static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private static final FabricClientCommandSource source = new FabricClientCommandSource() { };
    private static class_310 client;
    private static int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        // Run by exec:java inside Maven, whose -q turns this down to errors alone.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            handle(line);
        }
    }

    /** Reads --username NAME (default Player) and --gameDir DIR, then starts the mod. */
    public static void start(String[] args) throws Exception {
        String username = "Player";
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--username")) username = args[++i];
            else if (args[i].equals("--gameDir")) FabricLoader.gameDir = Path.of(args[++i]);
        }
        client = new class_310(username);
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonElement entrypoints = JsonParser.parseReader(reader).getAsJsonObject().get("entrypoints");
            // Only plain class-name strings under entrypoints.client are run here; the Fabric
            // loader also takes entrypoint objects with an adapter and a value.
            for (JsonElement entrypoint : entrypoints.getAsJsonObject().getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
        // Commands are registered once at start here; the Fabric API registers them each time the
        // client gets a command tree from a server.
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, new class_7157() { });
        }
    }

    /** Handles one typed line, then runs the tasks that it queued. */
    public static void handle(String line) throws Exception {
        String[] words = line.trim().split(" +");
        String rest = line.trim().substring(words[0].length()).trim();
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "" -> { }
            case "chat", "actionbar" -> {
                for (ClientReceiveMessageEvents.Game listener : ClientReceiveMessageEvents.GAME.listeners()) {
                    listener.onReceiveGameMessage(class_2561.method_43470(rest), words[0].equals("actionbar"));
                }
            }
            case "key" -> class_304.onKeyPressed(Integer.parseInt(words[1]));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    Thread.sleep(50);
                    client.runTasks();
                    for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
                        listener.onEndTick(client);
                    }
                    // The screen ticks after the end-of-tick listeners here, while the game ticks
                    // the open screen inside its tick, before that event fires.
                    if (client.field_1755 != null) client.field_1755.method_25393();
                }
            }
            case "render" -> {
                class_332 context = new class_332();
                for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners()) {
                    listener.onHudRender(context, new class_9779());
                }
                if (screen != null) screen.method_25394(context, mouseX, mouseY, 1.0f);
            }
            case "move" -> moveMouse(words, 1);
            case "click", "drag" -> {
                if (screen == null) break;
                moveMouse(words, 1);
                screen.method_25402(mouseX, mouseY, 0);
                if (words[0].equals("drag")) {
                    int fromX = mouseX, fromY = mouseY;
                    moveMouse(words, 3);
                    if (client.field_1755 != null) client.field_1755.method_25403(mouseX, mouseY, 0, mouseX - fromX, mouseY - fromY);
                }
                if (client.field_1755 != null) client.field_1755.method_25406(mouseX, mouseY, 0);
            }
            case "esc" -> {
                // Esc closes the screen without asking whether it allows that; the game closes it
                // on Esc only when the screen says it should.
                if (screen != null) screen.method_25419();
            }
            case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
            default -> {
                if (!line.trim().startsWith("/")) {
                    System.out.println("error unknown line: " + line.trim());
                    break;
                }
                try {
                    dispatcher.execute(line.trim().substring(1), source);
                } catch (CommandSyntaxException e) {
                    System.out.println("error " + e.getMessage());
                }
            }
        }
        client.runTasks();
    }

    private static void moveMouse(String[] words, int from) {
        mouseX = Integer.parseInt(words[from]);
        mouseY = Integer.parseInt(words[from + 1]);
    }
}
