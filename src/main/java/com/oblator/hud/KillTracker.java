package com.oblator.hud;

import net.minecraft.class_1309;

/**
 * Remembers the last tracked living entity, the time it was tracked
 * and its health at that moment.
 */
public class KillTracker {
    /**
     * All state is static, so only one target is remembered; each track call overwrites it.
     */
    private static class_1309 lastTarget = null;
    private static long lastKillTime = 0;
    private static float lastHealth = 20f;

    public static void track(class_1309 target) {
        lastTarget = target;
        lastKillTime = System.currentTimeMillis();
        lastHealth = target.method_6032();
    }
}
