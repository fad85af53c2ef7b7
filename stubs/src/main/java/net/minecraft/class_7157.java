// Stand-in for the game's command registry access; the mod's commands never read it.
package net.minecraft;

public interface class_7157 {
}
