// Stand-in for the game's sound event list: the button click alone.
package net.minecraft;

public final class class_3417 {

    public static final class_3414 field_15015 = class_3414.method_47908(class_2960.method_60655("minecraft", "ui.button.click"));
}
