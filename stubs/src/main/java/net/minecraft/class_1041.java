// Stand-in for the game's window: 854 x 480 at GUI scale 2, so 427 x 240 scaled pixels.
package net.minecraft;

public class class_1041 {

    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }
}
