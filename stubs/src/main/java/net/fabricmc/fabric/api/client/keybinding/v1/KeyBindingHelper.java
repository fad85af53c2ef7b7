// Stand-in for the Fabric API's key binding helper. The stand-in key binding registers itself with
// the game when it is made, so this hands it back.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
