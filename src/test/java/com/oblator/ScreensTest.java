/*
 * Drives the slash command, key presses, clicks, drags, pointer moves and esc, and checks both
 * what is printed and what the saved config file holds after each change. In the skin screen the
 * cards and arrows sit on row y 75, the tiers at y 145, the volume knob on row y 173 and the
 * bottom buttons at y 215. All tests share one game, so each starts from defaults set before it.
 */
package com.oblator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblator.config.KillEffectConfig;
import com.oblator.config.KillEffectSkin;
import com.oblator.hud.KillStreak;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The command, the V key, the skin screen and the position editor, on the 427 x 240
 * window, where the skin screen's panel starts at y 43.
 */
class ScreensTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start(null);
    }

    @BeforeEach
    void defaults() throws Exception {
        // Before each test method_1507 is given null and the skin, volume and offsets go back to
        // their defaults, so nothing one test saves or leaves open carries into the next.
        class_310.method_1551().method_1507(null);
        KillEffectConfig config = KillEffectConfig.getInstance();
        config.setSelectedSkin(KillEffectSkin.CLASSIC);
        config.setSoundVolume(1.0f);
        config.setHudXOffset(0);
        config.setHudYOffset(0);
        KillStreak.reset();
        // Five ticks let the drop window of any earlier kill pass.
        Game.send("tick 5");
    }

    private static JsonObject config() throws Exception {
        // Reads the saved file rather than the config in memory, so every check also proves the
        // change was written.
        return JsonParser.parseString(Game.config()).getAsJsonObject();
    }

    @Test
    void testCommandPlaysTheEffectAtTheGivenOrNextLevel() throws Exception {
        // Level 3 plays the third classic sound and draws the name PHOENIX.
        String out = Game.send("/killeffect test 3", "render");
        assertTrue(out.startsWith("sound oblator:classic_kill3 volume 1.0 pitch 1.0\n"), out);
        assertTrue(out.contains("text \"PHOENIX\""), out);
        // After five ticks, the command with no level takes the level after the last one, here 4,
        // and draws OMEN.
        out = Game.send("tick 5", "/killeffect test", "render");
        assertTrue(out.startsWith("sound oblator:classic_kill4 volume 1.0 pitch 1.0\n"), out);
        assertTrue(out.contains("text \"OMEN\""), out);
    }

    @Test
    void testCommandTakesLevelsOneToSixAndRefusesTheRest() throws Exception {
        // 0 and 7 are out of range, x is not a number, the bare command is incomplete, the
        // misspelt one is unknown, and a word after the level has nowhere to go. Each has to print
        // an error and no sound.
        for (String line : new String[] {"/killeffect test 0", "/killeffect test 7", "/killeffect test x",
                "/killeffect", "/killeffekt", "/killeffect test 3 4"}) {
            String out = Game.send(line);
            assertTrue(out.startsWith("error ") && !out.contains("sound"), line + ": " + out);
        }
        // 6 is the highest level accepted, and it draws BREACH.
        assertTrue(Game.send("/killeffect test 6", "render").contains("text \"BREACH\""));
        assertTrue(Game.send("tick 5", "/killeffect test 1").startsWith("sound oblator:classic_kill1 "));
    }

    @Test
    void configCommandAndVKeyOpenTheSkinScreen() throws Exception {
        assertEquals("screen SkinSelectScreen\n", Game.send("/killeffect config"));
        assertEquals("screen none\n", Game.send("esc"));
        // 86 is the GLFW key code for V. The screen is reported after the tick that follows the
        // press.
        assertEquals("screen SkinSelectScreen\n", Game.send("key 86", "tick"));
    }

    @Test
    void chosenSkinIsSavedAndUsedByLaterKills() throws Exception {
        Game.send("/killeffect config");
        // Clicking a card on row y 75 selects that skin and saves it at once.
        Game.send("click 289 75");
        assertEquals("mystbloom", config().get("selectedSkinId").getAsString());
        // The click at 363 75 steps one skin forward, here from mystbloom to reaver.
        Game.send("click 363 75");
        assertEquals("reaver", config().get("selectedSkinId").getAsString());
        // Esc closes the screen, and the next kill uses the reaver sound and textures.
        String out = Game.send("esc", "chat Ali killed Veli", "render");
        assertTrue(out.contains("sound oblator:reaver_kill1 volume 1.0 pitch 1.0"), out);
        assertTrue(out.contains("texture oblator:textures/skins/reaver/kill1/frame_"), out);
    }

    @Test
    void skinScreenIgnoresClicksOutsideItsAreas() throws Exception {
        Game.send("/killeffect config");
        // The left arrow does nothing on the first skin, and neither does empty space.
        assertEquals("", Game.send("click 63 75", "click 400 120", "click 213 30"));
        assertEquals("classic", config().get("selectedSkinId").getAsString());
        Game.send("click 363 75");
        // After the step forward to mystbloom, the left arrow plays the button click and steps
        // back to classic, as the file shows.
        assertEquals("sound minecraft:ui.button.click\n", Game.send("click 63 75"));
        assertEquals("classic", config().get("selectedSkinId").getAsString());
    }

    @Test
    void tierPlaysTheSkinSoundAndVolumeKnobSetsLaterSounds() throws Exception {
        Game.send("/killeffect config");
        // A tier click plays the button click and then that tier's sound for the selected skin,
        // here level two.
        assertEquals("sound minecraft:ui.button.click\nsound oblator:classic_kill2 volume 1.0 pitch 1.0\n",
                Game.send("click 181 145"));
        // At 100% the knob sits at x 108, and dragging it 30 pixels right gives 150%. So 60 pixels
        // make 100%, 0% is at x 48 and 200% at x 168.
        Game.send("drag 108 173 138 173");
        assertEquals(1.5, config().get("soundVolume").getAsDouble());
        assertTrue(Game.send("render").contains("centered \"150%\" 138 180 "));
        // Later kills play at the new volume.
        assertTrue(Game.send("esc", "chat Ali killed Veli").contains("volume 1.5 pitch 1.0"));
    }

    @Test
    void volumeKnobStaysWithinZeroAndTwoHundredPercent() throws Exception {
        Game.send("/killeffect config");
        // A press away from the knob does not move it.
        Game.send("drag 150 173 200 173");
        assertEquals(1.0, config().get("soundVolume").getAsDouble());
        // A drag far to the right stops at 200%.
        Game.send("drag 108 173 400 173");
        assertEquals(2.0, config().get("soundVolume").getAsDouble());
        // A drag from the knob at 168 past the left edge stops at 0%, whose label is drawn at x
        // 48.
        Game.send("drag 168 170 0 170");
        assertEquals(0.0, config().get("soundVolume").getAsDouble());
        assertTrue(Game.send("render").contains("centered \"0%\" 48 180 "));
    }

    @Test
    void discordButtonShowsTheAddressOnHoverAndOpensTheLink() throws Exception {
        // The address is checked on the render that follows the hover.
        Game.send("/killeffect config", "move 60 215", "render");
        assertTrue(Game.send("render").contains("centered \"community.example/invite\""));
        // A click asks to open the link.
        assertEquals("open https://community.example/invite\n", Game.send("click 60 215"));
        Game.send("move 200 100", "render");
        // Once the pointer moves away, the address is no longer drawn.
        assertFalse(Game.send("render").contains("community.example/invite"));
    }

    @Test
    void resetAsksFirstAndYesRestoresTheDefaults() throws Exception {
        KillEffectConfig.getInstance().setSoundVolume(1.5f);
        KillEffectConfig.getInstance().setHudXOffset(12);
        // The step forward makes the skin mystbloom, with volume 1.5 and x offset 12 already set,
        // and the click at 360 215 then opens the reset dialog.
        Game.send("/killeffect config", "click 363 75", "click 360 215");
        // While the dialog shows, the skins, the knob and the main buttons do not answer.
        assertEquals("", Game.send("click 289 75", "drag 138 173 48 173", "click 60 215"));
        // The click at 255 140 answers no, and the skin, volume and offset stay as they were.
        Game.send("click 255 140");
        JsonObject kept = config();
        assertEquals("mystbloom", kept.get("selectedSkinId").getAsString());
        assertEquals(1.5, kept.get("soundVolume").getAsDouble());
        assertEquals(12, kept.get("hudXOffset").getAsInt());

        // The click at 170 140 answers yes, and the skin, volume and both offsets return to their
        // defaults.
        Game.send("click 360 215", "click 170 140");
        JsonObject reset = config();
        assertEquals("classic", reset.get("selectedSkinId").getAsString());
        assertEquals(1.0, reset.get("soundVolume").getAsDouble());
        assertEquals(0, reset.get("hudXOffset").getAsInt());
        assertEquals(0, reset.get("hudYOffset").getAsInt());
    }

    @Test
    void positionEditorDragMovesTheEffect() throws Exception {
        Game.send("/killeffect config");
        // The click at 290 173 opens the position editor.
        assertEquals("screen PositionEditorScreen\n", Game.send("click 290 173"));
        // A press outside the preview does not drag it.
        Game.send("drag 10 50 60 20");
        assertEquals(0, config().get("hudXOffset").getAsInt());
        // Dragging the preview from 213 163 by 30 pixels right and 30 up sets both offsets to 30,
        // so the y offset grows upward.
        Game.send("drag 213 163 243 133");
        assertEquals(30, config().get("hudXOffset").getAsInt());
        assertEquals(30, config().get("hudYOffset").getAsInt());
        // The click at 213 210 goes back to the skin screen.
        assertEquals("screen SkinSelectScreen\n", Game.send("click 213 210"));
        // The effect now sits at 213 + 30 and 163 - 30.
        assertTrue(Game.send("esc", "/killeffect test 1", "render").contains("translate 243.0 133.0"));
        assertEquals("screen PositionEditorScreen\nscreen SkinSelectScreen\n",
                Game.send("/killeffect config", "click 290 173", "esc").substring("screen SkinSelectScreen\n".length()));
    }
}
