// Stand-in for the game's text renderer: 6 pixels a character, colour codes not counted.
package net.minecraft;

public class class_327 {

    public int method_1727(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }
}
