// Stand-in for the game's player entity, named by the mod's mixin.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
}
