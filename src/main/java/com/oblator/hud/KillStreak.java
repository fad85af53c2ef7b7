/*
 * Counts kills in a streak capped at five and clears it once a configured timeout, counted in
 * tick() calls, passes without a new kill.
 */
package com.oblator.hud;

import com.oblator.config.KillEffectConfig;

public class KillStreak {

    private static int streak = 0;
    private static int ticks = 0;
    private static boolean active = false;

    public static void tick() {
        if (!active) return;
        ticks++;
        // The timeout is given in seconds and converted at 20 ticks per second; for example, 5 s
        // gives 100 ticks. Each increment() restarts the count.
        int maxTicks = KillEffectConfig.getInstance().getKillStreakTimeoutSeconds() * 20;
        if (ticks >= maxTicks) {
            reset();
        }
    }

    public static int increment() {
        streak++;
        if (streak > 5) streak = 5;
        ticks = 0;
        active = true;
        return streak;
    }

    public static void reset() {
        streak = 0;
        ticks = 0;
        active = false;
    }
    
    /**
     * Unlike increment(), this does not clamp, and the streak only counts as active for values
     * above 0.
     */
    public static void setStreak(int val) {
        streak = val;
        ticks = 0;
        active = val > 0;
    }
}
