/*
 * Lets the user drag the kill effect's anchor to change the HUD X and Y offsets in
 * KillEffectConfig, showing the selected skin's thumbnail where the effect would appear. The
 * anchor is computed as in KillEffectRenderer: the screen centre plus the X offset, and 77 px
 * above the bottom minus the Y offset. Pressing inside the 180x180 box starts a drag; each drag
 * event writes the starting offsets plus the mouse delta back to the config, and releasing ends
 * it.
 */
package com.oblator.hud;

import com.oblator.config.KillEffectConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class PositionEditorScreen extends class_437 {
    private final class_437 parent;
    
    /**
     * Drag state: the mouse position and the config offsets captured when the press began.
     */
    private boolean dragging = false;
    private int dragStartX = 0, dragStartY = 0;
    private int originX = 0, originY = 0;

    public PositionEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Pozisyon Düzenle"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The button is centred, 40 px above the bottom edge, and returns to the parent screen.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§a✔ §fKaydet ve Kapat"), b -> this.closeParent())
            .method_46434((this.field_22789 - 150) / 2, this.field_22790 - 40, 150, 20)
            .method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000); // Semi-transparent background
        
        // Brand credit in top right
        String footerText = "POWERED BY ";
        String brandText = "§cKESTREL";
        // The width is measured on the text without the formatting code, so the line ends 10 px
        // from the right edge.
        int footerX = this.field_22789 - this.field_22793.method_1727("POWERED BY KESTREL") - 10;
        ctx.method_27535(this.field_22793, class_2561.method_43470(footerText + brandText), footerX, 10, 0xFFFFFF);
        
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 - 77;

        KillEffectConfig config = KillEffectConfig.getInstance();
        int elementX = cx + config.getHudXOffset();
        int elementY = cy - config.getHudYOffset();

        // Draw alignment lines
        ctx.method_25294(cx, 0, cx + 1, this.field_22790 - 50, 0x20FFFFFF); // Vertical center
        ctx.method_25294(0, cy, this.field_22789, cy + 1, 0x20FFFFFF); // Horizontal baseline

        // Draw skin texture for positioning
        boolean hovered = mouseX >= elementX - 90 && mouseX < elementX + 90 && mouseY >= elementY - 90 && mouseY < elementY + 90;
        
        // Bounding box
        int bx = elementX - 90;
        int by = elementY - 90;
        // The border turns green while hovered or dragging, and is faint white otherwise.
        drawBorder(ctx, bx, by, 180, 180, hovered || dragging ? 0xFF00FF55 : 0x55FFFFFF);
        
        ctx.method_25290(config.getSelectedSkin().getThumbnailTexture(), bx, by, 0, 0, 180, 180, 180, 180);
        
        ctx.method_27534(this.field_22793, class_2561.method_43470("Efekti fareyle tutarak istediğiniz yere sürükleyin"), this.field_22789 / 2, 20, 0xFFFFFF);
        ctx.method_27534(this.field_22793, class_2561.method_43470("X Offset: " + config.getHudXOffset() + " | Y Offset: " + config.getHudYOffset()), this.field_22789 / 2, 35, 0xAAAAAA);
        
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void drawBorder(class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x, y, x + w, y + 1, color);
        ctx.method_25294(x, y + h - 1, x + w, y + h, color);
        ctx.method_25294(x, y + 1, x + 1, y + h - 1, color);
        ctx.method_25294(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so pressing the button never starts a drag.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        
        if (button == 0) {
            KillEffectConfig config = KillEffectConfig.getInstance();
            int cx = this.field_22789 / 2;
            int cy = this.field_22790 - 77;
            int elementX = cx + config.getHudXOffset();
            int elementY = cy - config.getHudYOffset();
            
            // bounding box check
            if (mouseX >= elementX - 90 && mouseX < elementX + 90 &&
                mouseY >= elementY - 90 && mouseY < elementY + 90) {
                
                dragging = true;
                // Example: press at (200,150) with offsets (10,5), then move to (230,120). dx = 30
                // and dy = -30, giving offsets X 40 and Y 35, which moves the effect up and right.
                dragStartX = (int)mouseX;
                dragStartY = (int)mouseY;
                originX = config.getHudXOffset();
                originY = config.getHudYOffset();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Offsets are recomputed from the values captured at the press rather than accumulated
        // from deltaX and deltaY, so rounding never builds up.
        if (button == 0 && dragging) {
            int currentX = (int)mouseX;
            int currentY = (int)mouseY;
            int dx = currentX - dragStartX;
            int dy = currentY - dragStartY;
            
            KillEffectConfig config = KillEffectConfig.getInstance();
            config.setHudXOffset(originX + dx);
            
            // In screen space Y goes down, in config Y goes up.
            config.setHudYOffset(originY - dy);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releasing button 0 anywhere ends the drag.
        if (button == 0) dragging = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        // Closing goes through the same path as the button, back to the parent.
        this.closeParent();
    }

    private void closeParent() {
        // Without a field_22787 reference, no screen change happens.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() { return false; }
}
