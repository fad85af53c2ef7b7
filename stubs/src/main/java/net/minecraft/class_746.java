// Stand-in for the game's local player: its name, its skin and the sounds played through it.
package net.minecraft;

public class class_746 extends class_1657 {

    private final String name;

    public class_746(String name) {
        this.name = name;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** The stand-in skin of a player is named after the player. */
    public class_8685 method_52814() {
        return new class_8685(class_2960.method_60655("minecraft", "skins/" + name.toLowerCase()));
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.println("sound " + sound.method_14833() + " volume " + volume + " pitch " + pitch);
    }
}
