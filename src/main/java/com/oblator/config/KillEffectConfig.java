/*
 * Keeps one shared settings object for the kill effect and mirrors it through Gson to a
 * pretty-printed JSON file in the Fabric config directory. load fills the static instance from
 * disk, and getInstance hands that object out, creating defaults if load has not run yet. Every
 * setter writes the whole object back at once through save, and the skin is stored as its id
 * string and resolved to a KillEffectSkin on each read.
 */
package com.oblator.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KillEffectConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("oblator");
    /**
     * Gson skips static fields, so only the five instance settings end up in the file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir()
            .resolve("valorant_kill_effect.json");

    private static KillEffectConfig instance;

    /** Seçili skinin ID'si */
    private String selectedSkinId = "classic";

    /** Kill streak süresi saniye cinsinden */
    private int killStreakTimeoutSeconds = 300;

    /** Global ses düzeyi (0.0 - 2.0) */
    private float soundVolume = 1.0f;

    /** HUD objesi dikey kaydırma */
    private int hudYOffset = 0;

    /** HUD objesi yatay kaydırma */
    private int hudXOffset = 0;

    public float getSoundVolume() { return soundVolume; }
    
    public void setSoundVolume(float volume) { 
        // Clamps to 0.0–2.0 before saving, e.g. 3.5 becomes 2.0 and -1 becomes 0.0; the offset and
        // timeout setters store their values unchecked.
        this.soundVolume = Math.max(0.0f, Math.min(2.0f, volume)); 
        save();
    }

    public int getHudYOffset() { return hudYOffset; }

    public void setHudYOffset(int hudYOffset) { 
        this.hudYOffset = hudYOffset; 
        save();
    }

    public int getHudXOffset() { return hudXOffset; }

    public void setHudXOffset(int hudXOffset) { 
        this.hudXOffset = hudXOffset; 
        save();
    }

    public int getKillStreakTimeoutSeconds() { return killStreakTimeoutSeconds; }

    public void setKillStreakTimeoutSeconds(int killStreakTimeoutSeconds) { 
        this.killStreakTimeoutSeconds = killStreakTimeoutSeconds; 
        save();
    }

    // ---- Load / Save ----

    public static void load() {
        File configFile = CONFIG_PATH.toFile();
        if (configFile.exists()) {
            try (Reader reader = new FileReader(configFile)) {
                // Settings missing from the JSON keep their initializer defaults, because Gson
                // builds the object through the no-argument constructor.
                instance = GSON.fromJson(reader, KillEffectConfig.class);
                // Boş dosyada Gson null döner
                if (instance == null) {
                    instance = new KillEffectConfig();
                }
                LOGGER.info("Config yüklendi: skin={}", instance.selectedSkinId);
            } catch (IOException | JsonParseException e) {
                LOGGER.error("Config yüklenemedi, varsayılan kullanılıyor", e);
                // On a read or parse error the broken file stays on disk until the next save
                // overwrites it.
                instance = new KillEffectConfig();
            }
        } else {
            instance = new KillEffectConfig();
            // Creates the file with default values on first run.
            save();
        }
    }

    public static void save() {
        try (Writer writer = new FileWriter(CONFIG_PATH.toFile())) {
            GSON.toJson(instance, writer);
        } catch (IOException e) {
            LOGGER.error("Config kaydedilemedi", e);
        }
    }

    public static KillEffectConfig getInstance() {
        if (instance == null) {
            instance = new KillEffectConfig();
        }
        return instance;
    }

    // ---- Skin secimi ----

    public KillEffectSkin getSelectedSkin() {
        // byId maps an unknown stored id to CLASSIC, while getSelectedSkinId still returns the raw
        // string.
        return KillEffectSkin.byId(selectedSkinId);
    }

    public void setSelectedSkin(KillEffectSkin skin) {
        this.selectedSkinId = skin.getId();
        save();
    }

    public String getSelectedSkinId() {
        return selectedSkinId;
    }
}
