// Stand-in for the game's positioned sound instance: a UI sound.
package net.minecraft;

public class class_1109 {

    private final class_3414 sound;

    private class_1109(class_3414 sound) {
        this.sound = sound;
    }

    public static class_1109 method_47978(class_3414 sound, float pitch) {
        return new class_1109(sound);
    }

    public class_3414 sound() {
        return sound;
    }
}
