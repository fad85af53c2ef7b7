/*
 * Runs one global pop-up animation through appearing, hold and disappearing phases. Each tick()
 * call advances it one step, and start() restarts it. All state is static, so only one animation
 * exists, and calling start() again cuts the current run short and begins from the first appearing
 * step. tick() recomputes alpha and scale from the phase counter. The renderer reads them through
 * the getters, together with the streak and the milliseconds since start().
 */
package com.oblator.hud;

public class KillEffectAnimation {

    public enum Phase { IDLE, APPEARING, HOLD, DISAPPEARING }

    private static Phase phase   = Phase.IDLE;
    private static int   tick    = 0;
    private static int   streak  = 1;
    private static long  startTime = 0;
    private static float alpha   = 0f;
    private static float scale   = 0f;
    private static float slide   = 0f;
    private static float slideStart = 0f;

    private static final int APPEAR_TICKS    = 7;
    private static final int DISAPPEAR_TICKS = 10;

    /**
     * The hold lasts 24 ticks, or 90 from streak 5 up, so a whole run takes 7 + 24 + 10 = 41
     * ticks, or 107 at high streaks.
     */
    private static int getHoldTicks(int streakLevel) {
        return streakLevel >= 5 ? 90 : 24;
    }

    public static void tick() {
        switch (phase) {
            case IDLE -> {
                alpha = 0f;
                scale = 0f;
                slide = 0f;
            }
            case APPEARING -> {
                tick++;
                // Example: on the first step t = 1/7 ≈ 0.143 and easeOut gives about 0.265, so the
                // effect starts a quarter visible and reaches 1 on step 7.
                float t = tick / (float) APPEAR_TICKS;
                alpha = easeOut(t);
                scale = easeOut(t);
                slide = 0f;
                if (tick >= APPEAR_TICKS) {
                    phase = Phase.HOLD;
                    tick = 0;
                    alpha = 1f;
                    scale = 1f;
                }
            }
            case HOLD -> {
                tick++;
                alpha = 1f;
                scale = 1f;
                // Makes the scale pulse between 0.97 and 1.03 for as long as the hold lasts.
                scale = 1.0f + (float) Math.sin(tick * 0.2f) * 0.03f;
                if (tick >= getHoldTicks(streak)) {
                    phase = Phase.DISAPPEARING;
                    tick = 0;
                }
            }
            case DISAPPEARING -> {
                tick++;
                float t = tick / (float) DISAPPEAR_TICKS;
                // Example: on step 5, t = 0.5, so alpha = 0.75 and scale = 0.95. At step 10 the
                // effect is invisible and shrunk to 0.8.
                alpha = 1f - easeIn(t);
                scale = 1f - easeIn(t) * 0.2f;
                slide = 0f;
                if (tick >= DISAPPEAR_TICKS) {
                    phase = Phase.IDLE;
                    tick = 0;
                    alpha = 0f;
                    slide = 0f;
                }
            }
        }
    }

    public static void start(int streakCount) {
        streak = streakCount;
        phase  = Phase.APPEARING;
        tick   = 0;
        slideStart = 0f;
        startTime = System.currentTimeMillis();
    }

    public static float getAlpha()        { return alpha; }
    public static float getScale()        { return scale; }
    public static float getSlide()        { return slide; }
    public static int   getStreak()       { return streak; }
    public static boolean isActive()      { return phase != Phase.IDLE; }

    public static long getElapsedMillis() {
        // Returns 0 while idle, so a stale startTime is never reported.
        if (phase == Phase.IDLE) return 0;
        return System.currentTimeMillis() - startTime;
    }

    private static float easeOut(float t) {
        return 1f - (1f - t) * (1f - t);
    }

    private static float easeIn(float t) {
        return t * t;
    }
}
