/*
 * Draws the HUD part of the kill effect each frame. The kill feed is drawn first. Then, only while
 * the animation is active, the selected skin's texture is drawn as a 180x180 square centred on an
 * anchor point, scaled and faded by the animation's current values. The skin frame is chosen from
 * the streak and the milliseconds elapsed since the animation started.
 */
package com.oblator.hud;

import com.mojang.blaze3d.systems.RenderSystem;
import com.oblator.config.KillEffectConfig;
import com.oblator.config.KillEffectSkin;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.lwjgl.opengl.GL11;

public class KillEffectRenderer {

    public static void render(class_332 ctx, float tickDelta) {
        class_310 mc   = class_310.method_1551();
        // This early return also skips the kill feed, so nothing from this class is drawn while
        // mc.field_1690.field_1842 is set.
        if (mc.field_1690.field_1842) return;
        int             sw   = mc.method_22683().method_4486();
        int             sh   = mc.method_22683().method_4502();

        // Always draw the Kill Feed, even if the animation isn't active
        KillFeed.render(ctx);

        if (!KillEffectAnimation.isActive()) return;

        int cx      = sw / 2 + KillEffectConfig.getInstance().getHudXOffset();
        // The anchor sits 77 px above the bottom edge, and a positive Y offset moves it up.
        // PositionEditorScreen uses the same formula, so the preview matches.
        int baseY   = sh - 77 - KillEffectConfig.getInstance().getHudYOffset();

        float alpha = KillEffectAnimation.getAlpha();
        float scale = KillEffectAnimation.getScale();
        float slide = KillEffectAnimation.getSlide();
        int   streak  = KillEffectAnimation.getStreak();
        long  elapsed = KillEffectAnimation.getElapsedMillis();

        KillEffectSkin selectedSkin = KillEffectConfig.getInstance().getSelectedSkin();

        // The push here and the pop below keep the translate and scale from leaking into later HUD
        // drawing.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(cx, baseY + slide, 0);
        ctx.method_51448().method_22905(scale, scale, 1f);

        // Drawing at -90,-90 centres the 180 px quad on the anchor, so scaling grows and shrinks
        // around its centre. Alpha is converted from 0..1 to 0..255.
        drawSkin(ctx, selectedSkin.getTexture(streak, elapsed), -90, -90, 180, 180, (int)(alpha * 255), 0xFFFFFF);

        ctx.method_51448().method_22909();
    }

    private static void drawSkin(class_332 ctx, class_2960 texture, int x, int y, int w, int h, int a, int color) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        RenderSystem.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        // Alpha is applied through the shader colour, which is reset to opaque white right after
        // drawing so later draws are not faded.
        RenderSystem.setShaderColor(1f, 1f, 1f, a / 255f);
        ctx.method_25290(texture, x, y, 0, 0, w, h, w, h);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }
}
