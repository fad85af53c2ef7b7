/*
 * Starts the game with a config file already in place and checks that kills are played, placed and
 * timed by it. The file is then rewritten and reloaded to check the fallbacks. The order
 * annotations make the reading test run before the file is overwritten.
 */
package com.oblator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oblator.config.KillEffectConfig;
import com.oblator.config.KillEffectSkin;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** A start with an existing config file uses what it holds; the fallbacks rewrite it, so they come last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsKeptTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start("{\"selectedSkinId\": \"reaver\", \"killStreakTimeoutSeconds\": 1, \"soundVolume\": 1.5,"
                + " \"hudYOffset\": 30, \"hudXOffset\": 30}");
    }

    @Test
    @Order(1)
    void savedSkinVolumeOffsetsAndTimeoutAreUsed() throws Exception {
        // Reaver plays at volume 1.5, and offsets of 30 put the effect at 243.0, 133.0.
        String out = Game.send("chat Ali killed Veli", "render");
        assertTrue(out.startsWith("sound oblator:reaver_kill1 volume 1.5 pitch 1.0\n"), out);
        assertTrue(out.contains("translate 243.0 133.0"), out);
        assertTrue(out.contains("texture oblator:textures/skins/reaver/kill1/frame_"), out);
        // Five ticks keep the second kill inside the one second timeout, so it is level two.
        assertTrue(Game.send("tick 5", "chat Ali killed Veli").startsWith("sound oblator:reaver_kill2 "));
        // 25 ticks exceed the 20 that a one second timeout allows, so the streak starts over at
        // level one.
        assertTrue(Game.send("tick 25", "chat Ali killed Veli").startsWith("sound oblator:reaver_kill1 "));
    }

    @Test
    @Order(2)
    void unknownSkinFallsBackToClassicAndEmptyOrBrokenFileGivesDefaults() throws Exception {
        // An unknown skin id gives classic, while the file's valid volume still applies and the
        // missing timeout gets its default of 300.
        Files.writeString(Game.configFile(), "{\"selectedSkinId\": \"neon\", \"soundVolume\": 0.5}");
        KillEffectConfig.load();
        assertEquals(KillEffectSkin.CLASSIC, KillEffectConfig.getInstance().getSelectedSkin());
        assertEquals(0.5f, KillEffectConfig.getInstance().getSoundVolume());
        assertEquals(300, KillEffectConfig.getInstance().getKillStreakTimeoutSeconds());

        // An empty file gives every default.
        Files.writeString(Game.configFile(), "");
        KillEffectConfig.load();
        KillEffectConfig config = KillEffectConfig.getInstance();
        assertEquals("classic", config.getSelectedSkinId());
        assertEquals(1.0f, config.getSoundVolume());
        assertEquals(0, config.getHudXOffset());
        assertEquals(0, config.getHudYOffset());
        assertEquals(300, config.getKillStreakTimeoutSeconds());

        // Cut-off JSON also falls back to classic, not to the reaver named before the cut.
        Files.writeString(Game.configFile(), "{\"selectedSkinId\": \"reaver\", \"soundVol");
        KillEffectConfig.load();
        assertEquals("classic", KillEffectConfig.getInstance().getSelectedSkinId());
    }
}
