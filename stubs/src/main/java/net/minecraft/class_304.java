// Stand-in for the game's key binding: it counts the presses of its key code until they are read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    private static final List<class_304> ALL = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    /** One press of a key, given by the stand-in game to the bindings of that code. */
    public static void onKeyPressed(int code) {
        for (class_304 key : ALL) {
            if (key.code == code) key.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
