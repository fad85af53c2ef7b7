/*
 * Drives the mod through typed lines (chat, actionbar, tick, render, f1) and checks what it
 * prints: kill sounds, the effect texture and where it is translated, and the feed's names and
 * coloured row lines. The player is Ali, so a line counts as a kill when Ali is the killer and as
 * a death when Ali is the victim. Every test shares one started game, so each begins from a
 * cleared streak and the classic skin. At 20 ticks a second, five ticks get past the window in
 * which a second kill is dropped.
 */
package com.oblator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oblator.config.KillEffectConfig;
import com.oblator.config.KillEffectSkin;
import com.oblator.hud.KillStreak;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Kills and deaths read from chat, the streak, the HUD effect and the kill feed. */
class ChatTest {

    /**
     * Takes the skin folder, the kill level and the frame number from the first effect texture in
     * a render. The level is a single digit, and these tests only reach levels 1 to 5.
     */
    private static final Pattern FRAME = Pattern.compile("texture oblator:textures/skins/(\\w+)/kill(\\d)/frame_(\\d+)\\.png");

    @BeforeAll
    static void start() throws Exception {
        // With null no config file is written, so the mod starts from its defaults, among them the
        // 300 second streak timeout that streakEndsAfterItsTimeoutInTicks puts back.
        Game.start(null);
    }

    @BeforeEach
    void clearStreak() throws Exception {
        // The streak and the skin carry over from earlier tests, so they are reset here, and the
        // five ticks move the last kill of an earlier test past its drop window.
        KillStreak.reset();
        KillEffectConfig.getInstance().setSelectedSkin(KillEffectSkin.CLASSIC);
        Game.send("tick 5");
    }

    /** Sends a chat line and waits past the 200 ms in which a second kill is dropped. */
    private static String chat(String text) throws Exception {
        // The output is kept before the ticks run, so only what the chat line itself printed, such
        // as a kill sound, is returned.
        String out = Game.send("chat " + text);
        Game.send("tick 5");
        return out;
    }

    private static String sound(int level) {
        // This is the printed line for a classic kill at one level, at volume 1.0 and pitch 1.0,
        // so it only matches while the skin is classic and the volume is at its default.
        return "sound oblator:classic_kill" + level + " volume 1.0 pitch 1.0\n";
    }

    /** The skin, level and frame index of the effect texture that a frame draws. */
    private static int[] frame(String render, String skin) {
        Matcher m = FRAME.matcher(render);
        // Fails, with the whole render as the message, when no effect texture was drawn.
        assertTrue(m.find(), render);
        assertEquals(skin, m.group(1));
        // Element 0 is the kill level and element 1 the frame index. The skin is checked, not
        // returned.
        return new int[] {Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
    }

    @Test
    void killFromChatPlaysSoundStartsEffectAndAddsFeedRow() throws Exception {
        // In this Turkish form the victim's name comes first and the killer's second, so this is
        // Ali's first kill and plays level one.
        assertEquals(sound(1), Game.send("chat Veli adlı oyuncu Ali tarafından öldürüldü"));
        String render = Game.send("render");
        // On a feed row the killer's name is drawn at x 257 and the victim's at x 330. With both
        // HUD offsets at zero the effect is translated to 213.0, 163.0.
        assertTrue(render.contains("text \"Ali\" 257 "), render);
        assertTrue(render.contains("text \"Veli\" 330 "), render);
        assertTrue(render.contains("translate 213.0 163.0"), render);
        assertEquals(1, frame(render, "classic")[0]);
    }

    @Test
    void everyKillFormIsReadWithItsVictim() throws Exception {
        String[][] forms = {
                {"Ali isimli oyuncu Veli isimli oyuncuyu öldürdü", "Veli"},
                {"Ali killed Mehmet", "Mehmet"},
                {"Can was slain by Ali", "Can"},
                {"Deniz, Ali tarafından öldürüldü", "Deniz"},
                {"§cAli §fkilled §eBurak", "Burak"},
                // A victim whose name holds ours is not read as us.
                {"Alican was slain by Ali", "Alican"},
                {"Ali isimli oyuncu Vali isimli oyuncuyu öldürdü", "Vali"},
        };
        // The kills come five ticks apart, well inside the 300 second streak, so the seven forms
        // expect levels 1, 2, 3, 4, 5, 5, 5. Math.min caps the expected level at five.
        int level = 1;
        for (String[] form : forms) {
            // The chat line and the render go in one send, so the kill sound has to come first in
            // the output, before anything is drawn.
            String out = Game.send("chat " + form[0], "render");
            assertTrue(out.startsWith(sound(Math.min(level++, 5))), form[0] + "\n" + out);
            assertTrue(out.contains("text \"" + form[1] + "\" 330 "), form[0]);
            // Moves past the drop window so that the next form is not dropped as a second kill.
            Game.send("tick 5");
        }
    }

    @Test
    void secondKillWithin200MillisecondsIsDropped() throws Exception {
        // Both lines arrive in one send with no tick between them, so the second is dropped and
        // only one level-one sound prints.
        assertEquals(sound(1), Game.send("chat Ali killed Mehmet", "chat Ali killed Mehmet"));
        Game.send("tick 5");
        // The dropped line was not counted: the next kill after the window is level two, not
        // three.
        assertEquals(sound(2), chat("Ali killed Mehmet"));
    }

    @Test
    void deathResetsStreakAndAddsKillerRowInDeathColours() throws Exception {
        String[][] forms = {
                {"Ali, Zeynep tarafından öldürüldü", "Zeynep"},
                {"Ali was slain by Emre", "Emre"},
                {"Ali was killed by Selin", "Selin"},
                {"Kaan isimli oyuncu Ali isimli oyuncuyu öldürdü", "Kaan"},
                {"Ali adlı oyuncu Oya tarafından öldürüldü", "Oya"},
        };
        // Each round opens with a kill that has to be level one, which proves the death in the
        // round before reset the streak. The last death is checked by the kill after the loop.
        for (String[] form : forms) {
            assertEquals(sound(1), chat("Ali killed Mehmet"));
            // A death plays no sound and prints nothing.
            assertEquals("", chat(form[0]), form[0]);
            String render = Game.send("render");
            // On a death row the killer is on the left at x 257 and Ali is on the right at x 330,
            // on the same text y.
            Matcher row = Pattern.compile("text \"" + form[1] + "\" 257 (\\d+)").matcher(render);
            assertTrue(row.find(), form[0] + "\n" + render);
            // The row's top line is drawn 5 pixels above the text y and split at x 319 into a part
            // from 237 and a part up to 417.
            int y = Integer.parseInt(row.group(1)) - 5;
            assertTrue(render.contains("text \"Ali\" 330 " + (y + 5)), form[0]);
            // Red on the killer's side, green on ours, once faded in.
            assertTrue(render.contains("fill 237 " + y + " 319 " + (y + 1) + " #DDE84A5F"), form[0]);
            assertTrue(render.contains("fill 319 " + y + " 417 " + (y + 1) + " #DD3CB38F"), form[0]);
        }
        assertEquals(sound(1), chat("Ali killed Mehmet"));
    }

    @Test
    void linesThatAreNeitherDoNothing() throws Exception {
        // This first kill gives a wrongly read line something to reset or raise.
        assertEquals(sound(1), chat("Ali killed Mehmet"));
        // Ali appears in these lines only inside a longer name, in lower case, in the action bar,
        // or not at all.
        for (String line : new String[] {
                "chat Merhaba Ali",
                "chat Veli adlı oyuncu Can tarafından öldürüldü",
                "chat Veli killed Can",
                "chat ali killed Veli",
                "chat Kazanan: [Veli:1] Kaybeden: [Can:0]",
                "chat Alican was slain by Veli",
                "chat Veli was slain by Alican",
                "actionbar Veli adlı oyuncu Ali tarafından öldürüldü",
                "actionbar Ali was slain by Veli",
        }) {
            // Each line, with its five ticks, has to print nothing. A death is silent too, so any
            // reset is caught by the check after the loop.
            assertEquals("", Game.send(line, "tick 5"), line);
        }
        // Level two shows that no line above reset the streak or added a kill.
        assertEquals(sound(2), chat("Ali killed Mehmet"));
    }

    @Test
    void duelResultCountsOnlyARiseOfOurScore() throws Exception {
        // Alican is not read as Ali, so this result counts for nothing.
        assertEquals("", chat("Kazanan: [Alican:1] Kaybeden: [Ali:0]"));
        // Ali's score goes from none seen to 1, which counts as a level-one kill.
        assertEquals(sound(1), chat("Kazanan: [Ali:1] Kaybeden: [Veli:0]"));
        // The same score again is not a rise.
        assertEquals("", chat("Kazanan: [Ali:1] Kaybeden: [Veli:0]"));
        // A drop to 0 counts for nothing but is stored, so a 1 after it is a rise again.
        assertEquals("", chat("Kazanan: [Ali:0] Kaybeden: [Veli:0]"));
        assertEquals(sound(2), chat("Kazanan: [Ali:1] Kaybeden: [Veli:0]"));
        // KAZANAN in upper case is still read, and a jump from 1 to 3 counts as one kill, at level
        // three.
        assertEquals(sound(3), chat("KAZANAN: [Ali:3] Kaybeden: [Veli:1]"));
        // A lower score is stored, so the next rise over it counts.
        assertEquals("", chat("Kazanan: [Ali:2] Kaybeden: [Veli:1]"));
        assertEquals(sound(4), chat("Kazanan: [Ali:3] Kaybeden: [Veli:1]"));
    }

    @Test
    void streakRisesToFiveWithRomanLevelsBesideTheFeed() throws Exception {
        // Six kills in a row: the sixth stays at level five.
        for (int level : new int[] {1, 2, 3, 4, 5, 5}) {
            assertEquals(sound(level), chat("Ali killed Rakip"));
        }
        String render = Game.send("render");
        // The numerals III, IV and V are drawn in the feed. VI never appears even after a sixth
        // kill, and II is not in this render.
        for (String roman : new String[] {"III", "IV", "V"}) {
            assertTrue(render.contains("text \"" + roman + "\" "), roman);
        }
        assertFalse(render.contains("text \"II\" "));
        assertFalse(render.contains("text \"VI\" "));
        // The sixth kill's effect uses the level five textures.
        assertEquals(5, frame(render, "classic")[0]);
    }

    @Test
    void streakEndsAfterItsTimeoutInTicks() throws Exception {
        // A one second timeout is 20 ticks in the checks below.
        KillEffectConfig.getInstance().setKillStreakTimeoutSeconds(1);
        try {
            // 19 ticks after the first kill the streak still holds, so the next kill is level two.
            assertEquals(sound(1), Game.send("chat Ali killed Mehmet", "tick 19"));
            // 20 ticks after this kill the streak has ended, so the next kill starts again at
            // level one.
            assertEquals(sound(2), Game.send("chat Ali killed Mehmet", "tick 20"));
            assertEquals(sound(1), Game.send("chat Ali killed Mehmet"));
        } finally {
            // Restored in finally because the config is shared with the other tests in this JVM.
            KillEffectConfig.getInstance().setKillStreakTimeoutSeconds(300);
        }
    }

    @Test
    void effectFrameFollowsElapsedTimeFadesAndHoldsTheLastFrame() throws Exception {
        // The five ticks inside chat plus five more here make 10 ticks since the kill when the
        // frame is read.
        chat("Ali killed Mehmet");
        Game.send("tick 5");
        String render = Game.send("render");
        int index = frame(render, "classic")[1];
        // After 10 ticks the frame lies between 15 and 29, and the colour is still fully opaque.
        assertTrue(index >= 15 && index < 30, render);
        assertTrue(render.contains("shader color 1.0 1.0 1.0 1.0"), render);

        // After 38 ticks the effect is past its last frame.
        Game.send("tick 28");
        render = Game.send("render");
        // Classic's first level has 56 frames: past them the last one is held while the effect fades.
        assertEquals(55, frame(render, "classic")[1]);
        Matcher alpha = Pattern.compile("shader color 1.0 1.0 1.0 (0\\.\\d+)").matcher(render);
        // An alpha below one shows that the fade has begun.
        assertTrue(alpha.find(), render);

        // After 41 ticks the effect is gone and no skin texture is drawn.
        Game.send("tick 3");
        assertFalse(Game.send("render").contains("oblator:textures/skins/"));

        KillEffectConfig.getInstance().setSelectedSkin(KillEffectSkin.ANOMALI);
        Game.send("chat Ali killed Mehmet");
        // Rendered with no tick after the kill, the anomali skin's first level is already on frame
        // 8.
        assertEquals(8, frame(Game.send("render"), "anomali")[1]);
    }

    @Test
    void feedRowFadesInAndOutAndIsGoneAfterSixSeconds() throws Exception {
        String render = Game.send("chat Ali killed Kemal", "render");
        // Rendered at once, the row's top line is not yet at full opacity because the row is still
        // fading in.
        assertFalse(render.contains(killRowTop("Kemal", render)), render);
        render = Game.send("tick 5", "render");
        // Five ticks later the line is drawn fully opaque.
        assertTrue(render.contains(killRowTop("Kemal", render)), render);

        // At 113 ticks, still short of six seconds, the row is already fading out.
        Game.send("tick 108");
        render = Game.send("render");
        assertFalse(render.contains(killRowTop("Kemal", render)), render);

        // At 123 ticks, past the 120 of six seconds, no text and no texture is drawn, so the row
        // and the effect are both gone.
        Game.send("tick 10");
        render = Game.send("render");
        assertFalse(render.contains("text "), render);
        assertFalse(render.contains("texture "), render);
    }

    /** The top line of a kill row to that victim, drawn fully opaque. */
    private static String killRowTop(String victim, String render) {
        Matcher row = Pattern.compile("text \"" + victim + "\" 330 (\\d+)").matcher(render);
        assertTrue(row.find(), render);
        // On a kill row Ali is on the left, so the green part runs from x 237 to 319, drawn 5
        // pixels above the victim's text y.
        int y = Integer.parseInt(row.group(1)) - 5;
        return "fill 237 " + y + " 319 " + (y + 1) + " #DD3CB38F";
    }

    @Test
    void f1HidesTheEffectAndTheFeed() throws Exception {
        chat("Ali killed Mehmet");
        // The first f1 hides everything, and the render prints nothing.
        assertEquals("", Game.send("f1", "render"));
        // A second f1 shows them again, with the kill still in the feed and its effect still
        // drawn.
        String render = Game.send("f1", "render");
        assertTrue(render.contains("text \"Mehmet\""), render);
        assertTrue(render.contains("texture oblator:textures/skins/classic/kill1/"), render);
    }
}
