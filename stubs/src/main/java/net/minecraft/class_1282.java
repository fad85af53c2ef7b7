// Stand-in for the game's damage source, named by the mod's mixin.
package net.minecraft;

public class class_1282 {
}
