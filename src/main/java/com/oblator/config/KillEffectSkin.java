/*
 * Defines the selectable kill-effect skins, each with an id, display name, particle color and
 * animation style, and turns a kill rank plus elapsed time into a texture path under the oblator
 * namespace. getTexture(int, long) converts elapsed milliseconds to a 30 fps frame index and
 * clamps it to the last frame of that skin's rank through getFrameCount. From those it builds
 * textures/skins/<id>/kill<N>/frame_<i>.png. playSound fetches the matching sound from
 * KillEffectClient and plays it at the configured volume, and byId resolves stored ids back to
 * constants with CLASSIC as fallback.
 */
package com.oblator.config;

import com.oblator.KillEffectClient;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

/**
 * Kill effect skin enum'u.
 *
 * Kill resmi isimlendirmesi:
 *   kill1 = 1 kill (tek öldürme)
 *   kill2 = 2 kill peş peşe (double kill)
 *   kill3 = 3 kill peş peşe (triple kill)
 *   kill4 = 4 kill peş peşe (quad kill)
 *   kill5 = 5+ kill peş peşe (penta kill = en büyük)
 *
 * Her rank için farklı frame sayısı var.
 * Hareketli dosya yapısı:
 *   textures/skins/<id>/kill<N>/frame_<index>.png
 */
public enum KillEffectSkin {

    /**
     * The id string is both the saved config value and the texture folder name, so renaming it
     * changes asset paths and makes saved selections fall back to CLASSIC.
     */
    CLASSIC("classic", "Klasik", 0xFFFF4500, AnimationType.PULSE),
    MYSTBLOOM("mystbloom", "Lotus", 0xFFFF69B4, AnimationType.PULSE),
    REAVER("reaver", "Yağmacı", 0xFF8B00FF, AnimationType.SPIN),
    KAOS("kaos", "Kaos", 0xFFFFAA00, AnimationType.SPIN),
    ANOMALI("anomali", "Anomali", 0xFF00FFFF, AnimationType.GLITCH),
    FATIH("fatih", "Fatih", 0xFFFFD700, AnimationType.PULSE),
    KURONAMI("kuronami", "Kuronami", 0xFF4169E1, AnimationType.SPIN),
    IYON("iyon", "İyon", 0xFFE0FFFF, AnimationType.PULSE),
    CYRAX("cyrax", "Cyrax", 0xFF9400D3, AnimationType.SPIN),
    HELIX("helix", "Helix", 0xFF32CD32, AnimationType.PULSE),
    AYAKASHI("ayakashi", "Ayakashi", 0xFFFF4500, AnimationType.PULSE),
    ORIGIN("origin", "Köken", 0xFF00FF7F, AnimationType.SPIN),
    SENTINEL("sentinel", "Işık Muhafızı", 0xFFF0E68C, AnimationType.PULSE),
    PRIME("prime", "Asil", 0xFFFFC800, AnimationType.PULSE);

    public enum AnimationType {
        PULSE, SPIN, GLITCH
    }

    private final String id;
    private final String displayName;
    private final int particleColor;
    private final AnimationType animationType;

    KillEffectSkin(String id, String displayName, int particleColor, AnimationType animationType) {
        this.id = id;
        this.displayName = displayName;
        this.particleColor = particleColor;
        this.animationType = animationType;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public int getParticleColor() { return particleColor; }
    public AnimationType getAnimationType() { return animationType; }

    /**
     * Kill sayisina gore frame texture ID'sini dondurur.
     * kill6+ -> kill5 frame'leri kullanilir (penta kill = en ust)
     * Anomali skininde sabit 8 frame (0.26s * 30fps) delay var.
     */
    public class_2960 getTexture(int killCount, long lifetimeMs) {
        // Only caps from above: 7 kills become 5, while 0 or a negative count passes through
        // unchanged into the path and into getFrameCount's default arm.
        int clampedKills = Math.min(killCount, 5);
        // Elapsed time becomes a 30 fps frame number, truncated toward zero: 500 ms gives 15 and
        // 1999 ms gives 59.
        int frameIndex = (int)(lifetimeMs * 30f / 1000f);

        // Custom frame delay (fixed delay for specific skins)
        if (this == ANOMALI) {
            // ANOMALI starts 8 frames in, so at 500 ms it shows frame 23 instead of 15.
            frameIndex += 8;
        }

        int maxFrames = getFrameCount(clampedKills);
        // Holds the last frame once the animation has run out: CLASSIC kill1 has 56 frames, so
        // 2000 ms (frame 60) stays on frame 55.
        if (frameIndex >= maxFrames) frameIndex = maxFrames - 1;

        return class_2960.method_60655("oblator",
            "textures/skins/" + id + "/kill" + clampedKills + "/frame_" + frameIndex + ".png");
    }

    /**
     * Each count is the number of frames getTexture may address for that skin and rank: indexes
     * run from 0 to count minus 1, so a kill<N> folder needs at least that many frame files.
     */
    private int getFrameCount(int killCount) {
        if (this == MYSTBLOOM) {
            // The default arm gives any rank outside 1–5, such as 0, the rank-5 count.
            return switch (killCount) {
                case 1 -> 74;
                case 2 -> 100;
                case 3 -> 95;
                case 4 -> 102;
                case 5 -> 210;
                default -> 210;
            };
        }
        if (this == REAVER) {
            return switch (killCount) {
                case 1 -> 67;
                case 2 -> 68;
                case 3 -> 74;
                case 4 -> 71;
                case 5 -> 210;
                default -> 210;
            };
        }
        if (this == KAOS) {
            return switch (killCount) {
                case 1 -> 78;
                case 2 -> 91;
                case 3 -> 91;
                case 4 -> 98;
                case 5 -> 210;
                default -> 210;
            };
        }
        if (this == ANOMALI) {
            return switch (killCount) {
                case 1 -> 77;
                case 2 -> 82;
                case 3 -> 104;
                case 4 -> 105;
                case 5 -> 210;
                default -> 210;
            };
        }
        if (this == FATIH) {
            return switch (killCount) {
                case 1 -> 69;
                case 2 -> 67;
                case 3 -> 75;
                case 4 -> 78;
                case 5 -> 210;
                default -> 210;
            };
        }
        if (this == KURONAMI) {
            return switch (killCount) {
                case 1 -> 66;
                case 2 -> 69;
                case 3 -> 85;
                case 4 -> 92;
                case 5 -> 210;
                default -> 210;
            };
        }
        if (this == IYON) {
            return switch (killCount) {
                case 1 -> 75;
                case 2 -> 81;
                case 3 -> 74;
                case 4 -> 77;
                case 5 -> 210;
                default -> 210;
            };
        }
        if (this == CYRAX) {
            return switch (killCount) {
                case 1 -> 104;
                case 2 -> 82;
                case 3 -> 91;
                case 4 -> 93;
                case 5 -> 198;
                default -> 198;
            };
        }
        if (this == HELIX) {
            return switch (killCount) {
                case 1 -> 67;
                case 2 -> 63;
                case 3 -> 66;
                case 4 -> 64;
                case 5 -> 207;
                default -> 207;
            };
        }
        if (this == AYAKASHI) {
            return switch (killCount) {
                case 1 -> 76;
                case 2 -> 95;
                case 3 -> 91;
                case 4 -> 91;
                case 5 -> 220;
                default -> 220;
            };
        }
        if (this == ORIGIN) {
            return switch (killCount) {
                case 1 -> 70;
                case 2 -> 66;
                case 3 -> 63;
                case 4 -> 63;
                case 5 -> 223;
                default -> 223;
            };
        }
        if (this == SENTINEL) {
            return switch (killCount) {
                case 1 -> 67;
                case 2 -> 68;
                case 3 -> 89;
                case 4 -> 74;
                case 5 -> 144;
                default -> 144;
            };
        }
        if (this == CLASSIC) {
            return switch (killCount) {
                case 1 -> 56;
                case 2 -> 52;
                case 3 -> 45;
                case 4 -> 45;
                case 5 -> 120;
                default -> 120;
            };
        }
        if (this == PRIME) {
            return switch (killCount) {
                case 1 -> 56;
                case 2 -> 52;
                case 3 -> 45;
                case 4 -> 45;
                case 5 -> 90;
                default -> 90;
            };
        }
        // Every current constant has its own branch above, so this value is reached only by a
        // constant added without one.
        return 50;
    }

    /**
     * Thumbnail olarak bu skinin ilk kill sahnesinden bir kare doner.
     */
    public class_2960 getThumbnailTexture() {
        // Picks an index within the kill1 folder as the preview frame; KAOS and ANOMALI keep the
        // default 22, and every chosen index lies below that skin's kill1 frame count.
        int frame = 22;
        if (this == REAVER || this == FATIH || this == IYON) frame = 14;
        else if (this == CYRAX) frame = 40;
        else if (this == MYSTBLOOM) frame = 25;
        else if (this == KURONAMI) frame = 19;
        else if (this == HELIX) frame = 18;
        else if (this == AYAKASHI) frame = 19;
        else if (this == ORIGIN) frame = 14;
        else if (this == SENTINEL) frame = 13;
        else if (this == CLASSIC || this == PRIME) frame = 21;
        return class_2960.method_60655("oblator",
            "textures/skins/" + id + "/kill1/frame_" + frame + ".png");
    }

    /**
     * Tek PNG'lik texture yolunu dondurur.
     */
    public class_2960 getTexture(int killCount) {
        int clampedKills = Math.min(killCount, 5);
        // Uses a flat layout, textures/skins/<id>_kill<N>.png, beside the per-skin folders, with
        // the same upper cap on the kill count.
        return class_2960.method_60655("oblator",
            "textures/skins/" + id + "_kill" + clampedKills + ".png");
    }

    /**
     * Kill sayisina uygun sesi calar.
     * Ses düzeyi config'den alınır.
     */
    public void playSound(int killCount) {
        class_310 client = class_310.method_1551();
        // Nothing plays while field_1724 of the class_310 from method_1551 is null, since the
        // sound is played through method_5783 on that object.
        if (client.field_1724 == null) return;
        class_3414 sound = KillEffectClient.getKillSound(id, killCount);
        // When getKillSound returns null for this id and count, the call is skipped without error.
        if (sound != null) {
            // Volume is read on each play, so a change through setSoundVolume applies to the next
            // kill; pitch is fixed at 1.0.
            float vol = KillEffectConfig.getInstance().getSoundVolume();
            client.field_1724.method_5783(sound, vol, 1.0f);
        }
    }

    public static KillEffectSkin byId(String id) {
        // Scans all constants in order; an unknown or null id matches nothing, since equals on a
        // non-null id returns false for null, and falls back to CLASSIC.
        for (KillEffectSkin skin : values()) {
            if (skin.id.equals(id)) return skin;
        }
        return CLASSIC;
    }
}
