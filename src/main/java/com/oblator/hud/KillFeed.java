/*
 * Keeps up to five recent kill rows in a static list and draws them stacked at the top right of
 * the screen. add() builds an Entry, resolving both names to head textures when the entry is
 * created, and drops the oldest row once five are held. A row lives six seconds: render() skips
 * older rows and fades younger ones in over the first 200 ms and out over the last 400 ms. prune()
 * removes expired rows from the list.
 */
package com.oblator.hud;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Valorant-style kill feed top-right of screen.
 * Rows that fade in, hold, then fade out.
 * Player kills: green/red split. Death: red/green. Other: dark red.
 * White text, player heads drawn at 12px.
 */
public class KillFeed {

    /**
     * One feed row. Its timestamp is taken at construction, and all fading and expiry are measured
     * from it.
     */
    public static class Entry {
        public String killerName;
        public String victimName;
        public boolean playerKill;
        public boolean playerDeath;
        public int streak;
        public long timestamp;
        public boolean highlight;
        public class_2960 killerHead;
        public class_2960 victimHead;

        public Entry(String killer, String victim, boolean playerKill,
                     boolean playerDeath, int streak, boolean highlight) {
            this.killerName  = killer;
            this.victimName  = victim;
            this.playerKill  = playerKill;
            this.playerDeath = playerDeath;
            this.streak      = streak;
            this.timestamp   = System.currentTimeMillis();
            this.highlight   = highlight;
            this.killerHead  = lookupHead(killer);
            this.victimHead  = lookupHead(victim);
        }

        /**
         * Returns the texture of the first entry in mc.method_1562().method_2880() whose name
         * matches case-insensitively. If none matches, it checks mc.field_1724's own name, and
         * otherwise falls back to class_1068.method_4649().
         */
        private class_2960 lookupHead(String name) {
            class_310 mc = class_310.method_1551();
            if (mc.method_1562() != null) {
                for (var p : mc.method_1562().method_2880()) {
                    if (p.method_2966().getName().equalsIgnoreCase(name))
                        return p.method_52810().comp_1626();
                }
            }
            if (mc.field_1724 != null && mc.field_1724.method_5477().getString().equalsIgnoreCase(name))
                return mc.field_1724.method_52814().comp_1626();
            return class_1068.method_4649();
        }
    }

    private static final List<Entry> entries = new ArrayList<>();

    public static void add(String killer, String victim, boolean playerKill,
                           boolean playerDeath, int streak, boolean highlight) {
        // With five rows held, the oldest (index 0) is removed before appending, so the list never
        // exceeds five.
        if (entries.size() >= 5) entries.remove(0);
        entries.add(new Entry(killer, victim, playerKill, playerDeath, streak, highlight));
    }

    public static void prune() {
        long now = System.currentTimeMillis();
        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            // A row is removed only once it is older than 6000 ms. Until prune() runs, render()
            // skips an expired row but it still holds its index, so the rows below it keep their
            // positions.
            if (now - it.next().timestamp > 6000) it.remove();
        }
    }

    public static void render(class_332 ctx) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690.field_1842) return;
        if (entries.isEmpty()) return;
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();

        int rowWidth = 180;
        int rowHeight = 18;
        int xRight = sw - 10;
        int startY = 30;

        long now = System.currentTimeMillis();

        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            long age = now - e.timestamp;
            if (age > 6000) continue;
            
            // Rows are 18 px tall and placed 22 px apart, which leaves a 4 px gap between them.
            int y = startY + i * 22;
            int entryX = xRight - rowWidth;

            float alpha = 1.0f;
            // Example: at age 100 ms alpha is 0.5 while fading in, and at 5800 ms it is (6000 -
            // 5800) / 400 = 0.5 while fading out.
            if (age < 200) {
                alpha = age / 200f;
            } else if (age > 5600) {
                alpha = (6000 - age) / 400f;
            }

            int leftColor;
            int rightColor;
            if (e.playerKill) {
                // Green -> Red
                leftColor = applyAlpha(0xDD3CB38F, alpha); // Green
                rightColor = applyAlpha(0xDDE84A5F, alpha); // Red
            } else if (e.playerDeath) {
                // Red -> Green
                leftColor = applyAlpha(0xDDE84A5F, alpha);
                rightColor = applyAlpha(0xDD3CB38F, alpha);
            } else {
                // Dark red on both sides
                leftColor = applyAlpha(0xDD8F3035, alpha);
                rightColor = applyAlpha(0xDD8F3035, alpha);
            }

            // Draw sleek pointed bar
            int splitX = 85; // Arrow point
            int thickness = 6; // Diagonal thickness
            
            for (int px = 0; px < rowHeight; px++) {
                // The colour boundary drifts right by 6 px over the row's height, giving a slanted
                // split. Row 0 cuts at entryX + 82, row 9 at + 85 and row 17 at + 87.
                int cutX = entryX + splitX - thickness/2 + (px * thickness) / rowHeight;
                ctx.method_25294(entryX, y + px, cutX, y + px + 1, leftColor);
                ctx.method_25294(cutX, y + px, entryX + rowWidth, y + px + 1, rightColor);
            }
            
            // Trace the thin white border around the row
            int borderW = 1;
            // The border's 0x22 alpha is scaled by the row fade like every other colour.
            int bColor = applyAlpha(0x22FFFFFF, alpha);
            // Top edge
            ctx.method_25294(entryX, y, entryX + rowWidth, y + borderW, bColor);
            // Bottom edge
            ctx.method_25294(entryX, y + rowHeight - borderW, entryX + rowWidth, y + rowHeight, bColor);
            // Left edge
            ctx.method_25294(entryX, y, entryX + borderW, y + rowHeight, bColor);
            // Right edge
            ctx.method_25294(entryX + rowWidth - borderW, y, entryX + rowWidth, y + rowHeight, bColor);

            // Player heads
            drawHead(ctx, e.killerHead, entryX + 4, y + 3);
            
            int textColor = applyAlpha(0xFFFFFFFF, alpha);
            ctx.method_51433(mc.field_1772, e.killerName, entryX + 20, y + 5, textColor, false);
            
            // Draw the icon between the names
            class_2960 icons = class_2960.method_60655("oblator", "textures/gui/killfeed_icons.png");
            // Center icon on the split point
            ctx.method_25293(icons, entryX + splitX - 6, y + 3, 12, 12, 32, 0, 32, 32, 64, 32);
            
            ctx.method_51433(mc.field_1772, e.victimName, entryX + splitX + 8, y + 5, textColor, false);
            drawHead(ctx, e.victimHead, entryX + rowWidth - 16, y + 3);

            // Streak number on the left
            if (e.playerKill && e.streak >= 3) {
                String streakText = toRoman(e.streak);
                int rx = entryX - 22;
                int ry = y + 1;
                
                // Draw streak as solid colored text (no box)
                int streakColor = applyAlpha(0xFF54CBB4, alpha);
                int outlineColor = applyAlpha(0x4454CBB4, alpha); // Semi-transparent outline in the same color
                
                int textW = mc.field_1772.method_1727(streakText);
                int tX = rx + 8 - textW / 2; // Center horizontally
                int tY = ry + 4; // Center vertically

                // Outline
                ctx.method_51433(mc.field_1772, streakText, tX - 1, tY, outlineColor, false);
                ctx.method_51433(mc.field_1772, streakText, tX + 1, tY, outlineColor, false);
                ctx.method_51433(mc.field_1772, streakText, tX, tY - 1, outlineColor, false);
                ctx.method_51433(mc.field_1772, streakText, tX, tY + 1, outlineColor, false);
                // Main text
                ctx.method_51433(mc.field_1772, streakText, tX, tY, streakColor, true);
            }
        }

    }

    private static void drawHead(class_332 ctx, class_2960 skin, int x, int y) {
        // Draw 12x12 head with face + hat layer
        ctx.method_25293(skin, x, y, 12, 12, 8, 8, 8, 8, 64, 64); // Face
        ctx.method_25293(skin, x, y, 12, 12, 40, 8, 8, 8, 64, 64); // Hat
    }

    /**
     * Values 3 to 6 become numerals, and anything else falls back to its decimal string.
     */
    private static String toRoman(int n) {
        return switch (n) {
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            default -> String.valueOf(n);
        };
    }

    /**
     * Scales only the top alpha byte and keeps RGB. Example: 0xDD (221) × 0.5 = 110 = 0x6E. Alpha
     * is expected to be within 0..1.
     */
    private static int applyAlpha(int color, float alpha) {
        int a = (int)(((color >> 24) & 0xFF) * alpha);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
