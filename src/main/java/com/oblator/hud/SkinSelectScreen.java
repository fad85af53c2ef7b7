/*
 * Draws a selection screen for kill effect skins: a horizontally scrolling carousel of skin
 * thumbnails, a five-step tier picker, a volume slider and a reset confirmation overlay, plus
 * buttons for position editing, an invite link and closing. The draw method and the click handler
 * each work out the same layout from getPanelY and the screen centre, so hit areas match what is
 * drawn only while both copies of the numbers agree. Skin choice and volume are written straight
 * to the KillEffectConfig singleton. The selected tier, scroll position and drag state live only
 * in this screen. The resetConfirmVisible flag switches which buttons are shown and makes the
 * click and drag handlers skip the carousel, slider and tiers.
 */
package com.oblator.hud;

import com.oblator.KillEffectClient;
import com.oblator.config.KillEffectConfig;
import com.oblator.config.KillEffectSkin;

import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Kill effect skinlerinin seçildiği ekran.
 * Hover/outline efektleri ve ayar butonlarıyla gelişmiş UI.
 */
public class SkinSelectScreen extends class_437 {

    /**
     * Index into KillEffectSkin.values() of the highlighted skin; the carousel scrolls toward it
     * and the arrows move it by one within 0..length-1.
     */
    private int selectedSkinIndex = 0;
    /**
     * Current horizontal shift of the carousel in pixels; it eases toward selectedSkinIndex * 76
     * instead of jumping.
     */
    private double scrollOffset = 0;
    /**
     * When true, the next frame sets scrollOffset straight to its target so the carousel does not
     * animate in from zero; resetSettings sets it again.
     */
    private boolean firstFrame = true;

    private class_4185 positionButton;
    private class_4185 discordButton;
    private class_4185 closeButton;
    private class_4185 resetButton;
    private class_4185 confirmButton;
    private class_4185 cancelButton;

    /**
     * While true, the dark confirmation dialog is drawn, only the yes/no buttons are shown, and
     * clicks and drags skip the custom controls.
     */
    private boolean resetConfirmVisible = false;

    // Vuruş efekti tierını seçme (I, II, III, IV, ACE — 1-5)
    private int selectedTier = 5;
    /**
     * Set by a left click on the slider knob and cleared on left release; while set, dragging
     * moves the volume even when the cursor leaves the knob.
     */
    private boolean draggingVolume = false;

    // Panelin dikey başlangıcı, ekranın ortasına göre
    private int getPanelY() {
        // Centres a 64-pixel-tall row, then lifts it 45 pixels; for a height of 480 this gives
        // (480 - 64) / 2 - 45 = 163, and every other y position on the screen is an offset from
        // this value.
        return (this.field_22790 - 64) / 2 - 45;
    }

    public SkinSelectScreen() {
        super(class_2561.method_43470("Valorant Kill Effect - Skin Seç"));
    }

    /**
     * Builds and registers the six buttons from the current screen size, after matching
     * selectedSkinIndex to the skin stored in the config.
     */
    @Override
    protected void method_25426() {
        int py = getPanelY();
        int centerX = this.field_22789 / 2;

        KillEffectSkin[] skins = KillEffectSkin.values();
        for (int i = 0; i < skins.length; i++) {
            // Syncs the carousel with the saved skin; if no value matches, the previous index is
            // kept.
            if (skins[i] == KillEffectConfig.getInstance().getSelectedSkin()) {
                this.selectedSkinIndex = i;
                break;
            }
        }

        // Konum Değiştir
        this.positionButton = class_4185.method_46430(class_2561.method_43470("Pozisyonu Düzenle"), button -> {
            // Guarded because the screen can be built before field_22787 is set; the editor gets
            // this screen as its argument.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new PositionEditorScreen(this));
            }
        }).method_46434(centerX + 10, py + 120, 140, 20).method_46431();
        this.method_37063(this.positionButton);

        // Discord Butonu
        this.discordButton = class_4185.method_46430(class_2561.method_43470("§bDiscord Sunucumuz"), button -> {
            class_156.method_668().method_670("https://community.example/invite");
        }).method_46434(10, this.field_22790 - 35, 115, 20).method_46431();
        this.method_37063(this.discordButton);

        // Kapat
        this.closeButton = class_4185.method_46430(class_2561.method_43470("Kapat"), button -> {
            this.method_25419();
        }).method_46434((this.field_22789 - 100) / 2, this.field_22790 - 35, 100, 20).method_46431();
        this.method_37063(this.closeButton);

        // Ayarları Sıfırla
        this.resetButton = class_4185.method_46430(class_2561.method_43470("Ayarları Sıfırla"), button -> {
            // The reset button only opens the confirmation; settings change only when the yes
            // button is pressed.
            showResetConfirm();
        }).method_46434(this.field_22789 - 125, this.field_22790 - 35, 115, 20).method_46431();
        this.method_37063(this.resetButton);

        // Onay Butonları
        this.confirmButton = class_4185.method_46430(class_2561.method_43470("§a✔ Evet"), button -> {
            // The yes/no pair sits at height / 2 + 10, which is inside the 80-pixel dialog centred
            // on the screen (height / 2 - 40 to height / 2 + 40).
            resetSettings();
        }).method_46434(centerX - 80, this.field_22790 / 2 + 10, 75, 20).method_46431();
        this.method_37063(this.confirmButton);

        this.cancelButton = class_4185.method_46430(class_2561.method_43470("§c✖ Hayır"), button -> {
            hideResetConfirm();
        }).method_46434(centerX + 5, this.field_22790 / 2 + 10, 75, 20).method_46431();
        this.method_37063(this.cancelButton);

        // Must run after all buttons exist so the confirm pair starts hidden and the main buttons
        // start visible.
        updateButtonVisibility();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Paints a full-screen dark gradient first, so everything after it, including the
        // carousel, is drawn over it.
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xF508080C, 0xF516161E);

        // İmza gri kalacak
        context.method_27535(this.field_22793, class_2561.method_43470("✦ POWERED BY §cNORTHWIND"), 10, 10, 0xCCCCCC);
        
        // Üzerine gelince davet adresini göster
        if (discordButton != null) {
            // The label is reassigned on every frame: the invite address while the button reports
            // hover, the original label otherwise.
            if (discordButton.method_49606()) {
                discordButton.method_25355(class_2561.method_43470("community.example/invite"));
            } else {
                discordButton.method_25355(class_2561.method_43470("§bDiscord Sunucumuz"));
            }
        }

        KillEffectSkin[] skins = KillEffectSkin.values();
        int cellWidth = 76;
        int centerX = this.field_22789 / 2;
        int py = getPanelY(); // Panelin dikey eksen (Y) başlangıcı

        // Seçili skin'e doğru yumuşak kaydırma
        double targetOffset = selectedSkinIndex * cellWidth;
        // The first frame snaps to the target; later frames close 18% of the remaining gap, so a
        // 76-pixel gap shrinks to about 62 pixels after one frame and keeps shrinking by the same
        // ratio.
        if (firstFrame) {
            this.scrollOffset = targetOffset;
            this.firstFrame = false;
        } else {
            this.scrollOffset += (targetOffset - this.scrollOffset) * 0.18;
        }

        int topLineY = py - 45;
        context.method_25294(centerX - 160, topLineY, centerX + 160, topLineY + 1, 0x25FFFFFF); // Light thin line
        context.method_27534(this.field_22793, class_2561.method_43470("§c§lAGENT SELECT §7/ §f§lKILL EFFECT SKIN"), this.field_22789 / 2, py - 60, 0xFFFFFF);

        // Skin öğelerini offsetli X ekseninden tarayarak çizeceğiz.
        for (int i = 0; i < skins.length; i++) {
            KillEffectSkin skin = skins[i];
            // Item i sits i cells to the right of centre, minus the scroll offset, so the selected
            // item settles exactly at centerX.
            double baseX = centerX + i * cellWidth - scrollOffset;
            int baseY = py;

            // Merkeze yaklaştıkça öğe büyür (0.85 - 1.25 ölçek)
            double distFromCenter = Math.abs(baseX - centerX);
            // Scale falls off linearly over two cells: 1.25 at the centre (size 80), 1.05 one cell
            // away (0.85 + 0.4 * 0.5, size 67) and 0.85 from two cells on (size 54).
            double scaleEffect = 0.85 + 0.4 * Math.max(0.0, 1.0 - (distFromCenter / (cellWidth * 2.0)));
            int size = (int) (64 * scaleEffect);
            // This box is the hover area; the click handler repeats the same formula, so changes
            // here must be mirrored there.
            int drawX = (int) (baseX - size / 2);
            int drawY = baseY + 32 - (size / 2);

            boolean hover = mouseX >= drawX && mouseX < drawX + size && mouseY >= drawY && mouseY < drawY + size;
            boolean isSelected = (i == selectedSkinIndex);

            // Çizimler için scale matrisi
            context.method_51448().method_22903();
            context.method_51448().method_22904(baseX, baseY + 32.0, 0.0);
            context.method_51448().method_22905((float) scaleEffect, (float) scaleEffect, 1.0f);
            
            // Local origin (0,0) is center here. Fill arka plan:
            context.method_25294(-32, -32, 32, 32, 0xFF121216); // #121216
            
            // İkon arka plan resmi (58x58)
            context.method_25290(skin.getThumbnailTexture(), -29, -29, 0.0F, 0.0F, 58, 58, 58, 58);

            if (isSelected) {
                // Seçili durum: yanıp sönen yeşil outline + 6 piksellik köşeler
                int outlineColor = 180 + (int) (75.0 * Math.sin(System.currentTimeMillis() / 150.0)) << 24 | 0xFF55;
                drawOutline(context, -32, -32, 64, 64, outlineColor);
                drawOutline(context, -32, -32, 64, 64, outlineColor, 6);
            } else if (hover) {
                // Hover durum: Dev outline + hafif iç ışık
                drawOutline(context, -32, -32, 64, 64, 0xFF888888);
                drawOutline(context, -32, -32, 64, 64, 0xFFFFFFFF, 4);
                context.method_25294(-32, -32, 32, 32, 0x15FFFFFF);
            } else {
                // Varsayılan durum: Hafif border
                drawOutline(context, -32, -32, 64, 64, 0xFF2A2A30);
            }
            // Restores the unscaled pose before the name text, which is placed in screen
            // coordinates.
            context.method_51448().method_22909();

            // Neon Altı Çizgi ve İsim
            int nameY = (int) (baseY + 32.0 + (32.0 * scaleEffect)) + 5;
            String displayName = skin.getDisplayName();
            int nameColor = 0xFF666666;

            if (isSelected) {
                displayName = "§a" + displayName;
                nameColor = 0xFF00FF55;
                context.method_25294((int) baseX - 12, nameY + 9, (int) baseX + 12, nameY + 10, 0xFF00FF55); // Neon altı çizgi
            } else if (hover) {
                nameColor = 0xFFCCCCCC;
            }
            
            context.method_27534(this.field_22793, class_2561.method_43470(displayName), (int) baseX, nameY, nameColor);
        }

        // Büyük Yön Okları
        boolean hoverLeft = mouseX >= centerX - 165 && mouseX < centerX - 140 && mouseY >= py + 32 - 12 && mouseY < py + 32 + 12;
        // An arrow is dimmed to near black when there is no skin in that direction, and
        // highlighted green only while hovered and usable.
        int arrowColL = selectedSkinIndex > 0 ? (hoverLeft ? 0xFF00FF55 : 0xFF888888) : 0xFF222222;
        context.method_27534(this.field_22793, class_2561.method_43470("◀"), centerX - 150, py + 32 - 4, arrowColL);

        boolean hoverRight = mouseX >= centerX + 140 && mouseX < centerX + 165 && mouseY >= py + 32 - 12 && mouseY < py + 32 + 12;
        int arrowColR = selectedSkinIndex < skins.length - 1 ? (hoverRight ? 0xFF00FF55 : 0xFF888888) : 0xFF222222;
        context.method_27534(this.field_22793, class_2561.method_43470("▶"), centerX + 150, py + 32 - 4, arrowColR);

        // Sade modern bölücü ince çizgi
        int lineY = py + 64 + 42;
        context.method_25294(centerX - 160, lineY, centerX + 160, lineY + 1, 0x15FFFFFF); // Light thin line

        // ===== ACE SEÇİCİ (I, II, III, IV, ACE) =====
        int aceY = py + 95;
        int aceW = 28;
        int aceH = 15;
        int aceGap = 4;
        // Five 28-pixel cells with four 4-pixel gaps give 156 pixels, centred by starting 78
        // pixels left of centre; tier i starts at aceStartX + (i - 1) * 32.
        int totalAceWidth = 5 * aceW + 4 * aceGap;
        int aceStartX = centerX - totalAceWidth / 2;
        String[] tierLabels = {"I", "II", "III", "IV", "ACE"};
        
        for (int i = 1; i <= 5; i++) {
            int tx = aceStartX + (i - 1) * (aceW + aceGap);
            int ty = aceY;
            boolean tierHover = mouseX >= tx && mouseX < tx + aceW && mouseY >= ty && mouseY < ty + aceH;
            boolean tierSelected = (selectedTier == i);

            // Şık ve geçişli buton rengi
            int bgColor;
            if (tierSelected) {
                bgColor = 0xFF00FF55; // parlak yeşil
            } else if (tierHover) {
                bgColor = 0x40FFFFFF; // hover olduğunda hafif beyaz
            } else {
                bgColor = 0x12FFFFFF; // çok hafif saydam beyaz
            }
            context.method_25294(tx, ty, tx + aceW, ty + aceH, bgColor);

            int borderColor;
            if (tierSelected) {
                borderColor = 0xFF00FF55;
            } else if (tierHover) {
                borderColor = 0xFFFFFFFF;
            } else {
                borderColor = 0xFF3A3A40; // sönük kenar
            }
            drawOutline(context, tx, ty, aceW, aceH, borderColor);

            String label = tierLabels[i - 1];
            int txtColor;
            if (tierSelected) {
                txtColor = 0xFF000000; // Seçili yazı arka plan ile kontrast olarak siyah
            } else if (tierHover) {
                txtColor = 0xFFFFFFFF;
            } else {
                txtColor = 0x88FFFFFF;
            }
            context.method_27534(this.field_22793, class_2561.method_43470(label), tx + aceW / 2, ty + aceH / 2 - 4, txtColor);
        }

        // ===== SES SLIDERI =====
        int volY = py + 120 + 10;
        int volX = centerX - 165;
        int volLen = 120;
        float volume = KillEffectConfig.getInstance().getSoundVolume();
        // Volume runs from 0 to 2 across the 120-pixel track, so 1.0 puts the knob 60 pixels in
        // and 2.0 at the far end.
        int knobX = volX + (int)(volume / 2f * volLen);
        context.method_25303(this.field_22793, "\uD83D\uDD0A", centerX - 183, py + 120 + 6, 0x88FFFFFF);
        context.method_25294(volX, volY - 1, volX + volLen, volY + 1, 0x35FFFFFF); // Slider arka plan çizgisi
        // The filled part of the track and the blue knob centre appear only above zero; at zero
        // the knob centre turns grey.
        if (volume > 0f) {
            context.method_25294(volX, volY - 1, knobX, volY + 1, 0xFF007FFF);
        }
        context.method_25294(knobX - 4, volY - 4, knobX + 4, volY + 4, 0xFFFFFFFF);
        if (volume > 0f) context.method_25294(knobX - 2, volY - 2, knobX + 2, volY + 2, 0xFF007FFF);
        else context.method_25294(knobX - 2, volY - 2, knobX + 2, volY + 2, 0xFF888888);
        // The percentage can reach 200 because volume goes up to 2.0; the cast truncates, so 0.999
        // shows 99%.
        int volPct = (int)(volume * 100);
        String volLabel = volPct + "%";
        context.method_27534(this.field_22793, class_2561.method_43470(volLabel), knobX, volY + 7, 0xAAFFFFFF); // Slider altı yazı

        // ===== SIFIRLA ONAY =====
        if (resetConfirmVisible) {
            // Arka planı karart (yazılar okunacak kadar görünür kalır)
            context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0000000); // ~%80 opaklık
            
            int dialogWidth = 240;
            int dialogHeight = 80;
            int dialogX = (this.field_22789 - dialogWidth) / 2;
            // The dialog is centred on the whole screen, not on the panel, so the yes/no buttons
            // placed in init fall inside it.
            int dialogY = (this.field_22790 - dialogHeight) / 2;
            
            context.method_25294(dialogX, dialogY, dialogX + dialogWidth, dialogY + dialogHeight, 0xFF0D0D11);
            drawOutline(context, dialogX, dialogY, dialogWidth, dialogHeight, 0xFFFF4655);
            drawOutline(context, dialogX, dialogY, dialogWidth, dialogHeight, 0xFFFF4655, 4);
            
            context.method_27534(this.field_22793, class_2561.method_43470("§c§lAYARLARI SIFIRLA"), this.field_22789 / 2, dialogY + 10, 0xFFFF4655);
            context.method_27534(this.field_22793, class_2561.method_43470("§fEmin misiniz? Değişiklikler geri alınamaz."), this.field_22789 / 2, dialogY + 26, 0xFFFFFF);
        }

        // Called last so the registered buttons, including the confirm pair, are drawn over the
        // carousel and the dimmed overlay.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    // Köşelere, kalınlık uzunluğunda köşebentler çizer
    private void drawOutline(class_332 context, int x, int y, int width, int height, int color, int thickness) {
        // Draws an L-shaped bracket at each of the four corners, one pixel outside the box, with
        // each arm thickness pixels long; for 64 x 64 at -32 with thickness 6, the top-left arms
        // run from -33 to -26.
        context.method_25294(x - 1, y - 1, x + thickness, y, color);
        context.method_25294(x - 1, y - 1, x, y + thickness, color);
        context.method_25294(x + width - thickness, y - 1, x + width + 1, y, color);
        context.method_25294(x + width, y - 1, x + width + 1, y + thickness, color);
        context.method_25294(x - 1, y + height, x + thickness, y + height + 1, color);
        context.method_25294(x - 1, y + height - thickness + 1, x, y + height + 1, color);
        context.method_25294(x + width - thickness, y + height, x + width + 1, y + height + 1, color);
        context.method_25294(x + width, y + height - thickness + 1, x + width + 1, y + height + 1, color);
    }

    // Varsayılan 1px outline
    private void drawOutline(class_332 context, int x, int y, int width, int height, int color) {
        // Draws a 1-pixel frame inside the box as four fills, the side pieces shortened by one
        // pixel at each end so corners are not painted twice.
        context.method_25294(x,           y,            x + width,     y + 1,          color);
        context.method_25294(x,           y + height - 1, x + width,   y + height,     color);
        context.method_25294(x,           y + 1,        x + 1,         y + height - 1, color);
        context.method_25294(x + width-1, y + 1,        x + width,     y + height - 1, color);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // While the dialog is open, only the base handling runs, so the yes/no buttons still work
        // but nothing behind them can be clicked.
        if (resetConfirmVisible) {
            return super.method_25402(mouseX, mouseY, button);
        }

        if (button == 0) {
            int centerX = this.field_22789 / 2;
            int py = getPanelY();

            // ===== SES SLIDERI TIKLAMA =====
            int volX = centerX - 165;
            int volY = py + 120 + 10;
            int volLen = 120;
            // Only the knob, about 12 pixels square around knobX, starts a drag; clicking
            // elsewhere on the track does nothing here.
            int knobX = volX + (int)(KillEffectConfig.getInstance().getSoundVolume() / 2f * volLen);
            if (mouseY >= volY - 6 && mouseY <= volY + 6 && mouseX >= knobX - 6 && mouseX <= knobX + 6) {
                draggingVolume = true;
                setVolumeFromX(mouseX, volX);
                // The volume is set immediately on press, so a click without any movement still
                // snaps to the cursor position.
                playClickSound();
                return true;
            }

            // ===== ACE SEÇİCİ TIKLAMA =====
            int aceY    = py + 95;
            int aceW    = 28;
            int aceH    = 15;
            int aceGap  = 4;
            int totalW  = 5 * aceW + 4 * aceGap;
            int aceStartX = centerX - totalW / 2;
            // Uses the same geometry as the draw method; a hit sets the tier and plays the sample
            // for the saved skin at that tier, at the current volume.
            for (int i = 1; i <= 5; i++) {
                int ax = aceStartX + (i - 1) * (aceW + aceGap);
                int ay = aceY;
                if (mouseX >= ax && mouseX < ax + aceW && mouseY >= ay && mouseY < ay + aceH) {
                    selectedTier = i;
                    playClickSound();
                    // Seçilen skin'in yeni tier için örnek sesini çal
                    playSkinSound(KillEffectConfig.getInstance().getSelectedSkin(), i);
                    return true;
                }
            }
        }

        KillEffectSkin[] skins = KillEffectSkin.values();
        int cellWidth = 76;
        int centerX = this.field_22789 / 2;
        int py = getPanelY();

        // Sağ ve sol ok butonları da scroll animasyonuna karışıyor
        if (selectedSkinIndex > 0 && mouseX >= centerX - 165 && mouseX < centerX - 135 && mouseY >= py + 32 - 12 && mouseY < py + 32 + 12) {
            // The arrows are tested before the carousel items because they overlap: an item two
            // cells out is 54 pixels wide centred at centre ± 152, spanning 125 to 179, so a click
            // at centre + 150 changes the index by one instead of selecting that item.
            selectedSkinIndex--;
            KillEffectConfig.getInstance().setSelectedSkin(skins[selectedSkinIndex]);
            playClickSound();
            return true;
        }
        if (selectedSkinIndex < skins.length - 1 && mouseX >= centerX + 135 && mouseX < centerX + 165 && mouseY >= py + 32 - 12 && mouseY < py + 32 + 12) {
            selectedSkinIndex++;
            KillEffectConfig.getInstance().setSelectedSkin(skins[selectedSkinIndex]);
            playClickSound();
            return true;
        }

        // Scroll offseti uygulanmış form tıklama şeması
        for (int i = 0; i < skins.length; i++) {
            // The hit test repeats the draw method's scale formula using the current scrollOffset,
            // so a click during the scroll animation lands on the item as it is drawn at that
            // moment.
            KillEffectSkin skin = skins[i];
            double baseX = centerX + i * cellWidth - scrollOffset;
            double distFromCenter = Math.abs(baseX - centerX);
            double scaleEffect = 0.85 + 0.4 * Math.max(0.0, 1.0 - (distFromCenter / (cellWidth * 2.0)));
            int size = (int) (64 * scaleEffect);
            
            int drawX = (int) (baseX - size / 2);
            int drawY = py + 32 - (size / 2);

            if (mouseX >= drawX && mouseX < drawX + size && mouseY >= drawY && mouseY < drawY + size) {
                selectedSkinIndex = i;
                KillEffectConfig.getInstance().setSelectedSkin(skin);
                playClickSound();
                return true;
            }
        }

        // Clicks outside every custom control fall through to the base handler, which is how the
        // regular buttons get their clicks.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags are ignored entirely while the dialog is open, even if a volume drag began
        // earlier.
        if (resetConfirmVisible) return false;
        // Only x matters while dragging; the cursor may move off the track vertically and the
        // volume still follows.
        if (button == 0 && draggingVolume) {
            int centerX = this.field_22789 / 2;
            int volX = centerX - 165;
            setVolumeFromX(mouseX, volX);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any left release ends the volume drag, whether or not it began on the knob.
        if (button == 0) draggingVolume = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    private void setVolumeFromX(double mouseX, int volX) {
        int volLen = 120;
        // Maps the cursor to a fraction of the 120-pixel track, clamped to 0..1, then doubles it:
        // a cursor 90 pixels in gives 0.75, so the volume is 1.5.
        float frac = (float)(mouseX - volX) / volLen;
        frac = Math.max(0f, Math.min(1f, frac));
        float newVolume = frac * 2f;
        KillEffectConfig.getInstance().setSoundVolume(newVolume);
    }

    private void showResetConfirm() {
        resetConfirmVisible = true;
        updateButtonVisibility();
        playClickSound();
    }

    private void resetSettings() {
        KillEffectConfig config = KillEffectConfig.getInstance();
        // Restores volume 1.0, zero HUD offsets and the CLASSIC skin; selectedSkinIndex is set to
        // 0 directly, so CLASSIC must be the first enum constant for the carousel to match the
        // config.
        config.setSoundVolume(1.0f);
        config.setHudXOffset(0);
        config.setHudYOffset(0);
        config.setSelectedSkin(KillEffectSkin.CLASSIC);
        selectedSkinIndex = 0;
        selectedTier = 5;
        // Makes the carousel snap back to index 0 on the next frame instead of sliding across
        // every skin.
        firstFrame = true;
        resetConfirmVisible = false;
        updateButtonVisibility();
        playClickSound();
    }

    private void hideResetConfirm() {
        resetConfirmVisible = false;
        updateButtonVisibility();
        playClickSound();
    }

    private void updateButtonVisibility() {
        // The four main buttons and the confirm pair always take opposite values of
        // resetConfirmVisible; the null checks let this run before init has created them.
        if (positionButton != null) positionButton.field_22764 = !resetConfirmVisible;
        if (discordButton != null) discordButton.field_22764 = !resetConfirmVisible;
        if (closeButton != null) closeButton.field_22764 = !resetConfirmVisible;
        if (resetButton != null) resetButton.field_22764 = !resetConfirmVisible;
        if (confirmButton != null) confirmButton.field_22764 = resetConfirmVisible;
        if (cancelButton != null) cancelButton.field_22764 = resetConfirmVisible;
    }

    private void playClickSound() {
        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }

    private void playSkinSound(KillEffectSkin skin, int tier) {
        // The sample is played through field_1724, so without it nothing sounds; the click sound
        // uses another path and only needs field_22787.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return;
        class_3414 sound = KillEffectClient.getKillSound(skin.getId(), tier);
        // Skips tiers or skins for which getKillSound returns null; the sample plays at the
        // configured volume with pitch 1.
        if (sound != null) {
            float vol = KillEffectConfig.getInstance().getSoundVolume();
            this.field_22787.field_1724.method_5783(sound, vol, 1.0f);
        }
    }

    @Override
    public void method_25393() {
        super.method_25393();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
