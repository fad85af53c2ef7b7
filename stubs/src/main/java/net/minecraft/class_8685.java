// Stand-in for the game's player skin textures: the skin texture alone.
package net.minecraft;

public record class_8685(class_2960 comp_1626) {
}
