// Stand-in for the game's render state: nothing is drawn; the shader colour is printed.
package com.mojang.blaze3d.systems;

public final class RenderSystem {

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void texParameter(int target, int name, int value) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        System.out.println("shader color " + red + " " + green + " " + blue + " " + alpha);
    }

    public static void disableBlend() {
    }
}
