/*
 * Starts the game with no config and checks what loading did: the two status lines in the log, the
 * default config file, a sound id for each skin and level, a single listener on each of four
 * Fabric events, the command and the V key. The test makes its own start instead of one in a
 * BeforeAll method.
 */
package com.oblator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.junit.jupiter.api.Test;

/** The loader's start writes the default config and puts the sounds, command, key and listeners in place. */
class StartTest {

    @Test
    void startWritesDefaultsAndRegistersEverything() throws Exception {
        String log = Game.start(null);
        assertTrue(log.contains("INFO oblator - Valorant Kill Effect modu yükleniyor..."), log);
        assertTrue(log.contains("INFO oblator - Valorant Kill Effect modu hazır!"), log);

        // The defaults are read back from the written file: classic, 300 seconds, volume 1.0 and
        // both offsets 0.
        JsonObject config = JsonParser.parseString(Game.config()).getAsJsonObject();
        assertEquals("classic", config.get("selectedSkinId").getAsString());
        assertEquals(300, config.get("killStreakTimeoutSeconds").getAsInt());
        assertEquals(1.0, config.get("soundVolume").getAsDouble());
        assertEquals(0, config.get("hudXOffset").getAsInt());
        assertEquals(0, config.get("hudYOffset").getAsInt());

        for (String base : List.of("classic", "mystbloom", "reaver", "kaos", "anomali", "fatih", "kuronami", "iyon",
                "cyrax", "helix", "ayakashi", "origin", "sentinel", "prime", "seritetik")) {
            // Each of the fifteen skins has sounds for levels one to five, named by skin id and
            // level, such as oblator:reaver_kill3.
            for (int level = 1; level <= 5; level++) {
                assertEquals("oblator:" + base + "_kill" + level,
                        KillEffectClient.getKillSound(base, level).method_14833().toString());
            }
        }
        // Exactly one listener on each event, so loading registered each one once.
        assertEquals(1, ClientCommandRegistrationCallback.EVENT.listeners().size());
        assertEquals(1, HudRenderCallback.EVENT.listeners().size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, ClientReceiveMessageEvents.GAME.listeners().size());
        assertTrue(Game.send("/killeffect test 1").contains("sound oblator:classic_kill1"));
        // Key 86 followed by a tick opens the skin screen.
        assertEquals("screen SkinSelectScreen\n", Game.send("key 86", "tick"));
    }
}
