package com.oblator;

import com.oblator.hud.KillEffectCommands;
import com.oblator.hud.KillEffectAnimation;
import com.oblator.hud.KillEffectRenderer;
import com.oblator.hud.KillFeed;
import com.oblator.hud.KillStreak;
import com.oblator.hud.SkinSelectScreen;
import com.oblator.config.KillEffectConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3675;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the client entry point. Sound ids, the streak baseline and the debounce time are static
 * and shared by all chat and tick callbacks.
 */
public class KillEffectClient implements ClientModInitializer {

    public static final Logger logger = LoggerFactory.getLogger("oblator");

    private static final Map<String, class_3414> soundEvents = new HashMap<>();

    private static class_304 killEffectKey;

    /** Duel sonuç mesajındaki son bilinen kill sayımız (-1: henüz bilinmiyor). */
    private static int lastKillCount = -1;

    /** Çift tetiklenmeyi önlemek için son kill efektinin zamanı (ms). */
    private static long lastKillTimeMs = 0;

    @Override
    public void onInitializeClient() {
        logger.info("Valorant Kill Effect modu yükleniyor...");

        KillEffectConfig.load();

        String[] skinBases = {
                "classic", "mystbloom", "reaver",
                "kaos", "anomali", "fatih", "kuronami", "iyon",
                "cyrax", "helix", "ayakashi", "origin",
                "sentinel", "prime", "seritetik"
        };

        // This registers 15 bases times 5 levels, 75 sound events in total, with ids such as
        // "mystbloom_kill3".
        for (String base : skinBases) {
            for (int streak = 1; streak <= 5; streak++) {
                String id = base + "_kill" + streak;
                soundEvents.put(id, registerSound(id));
            }
        }

        KillEffectCommands.register();

        killEffectKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.oblator.config",
                class_3675.class_307.field_1668,
                86, // V tuşu
                "category.oblator"
        ));

        HudRenderCallback.EVENT.register((context, tickCounter) ->
                KillEffectRenderer.render(context, tickCounter.method_60637(true)));

        // Animation, streak and feed upkeep run every tick before the key presses are handled.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            KillEffectAnimation.tick();
            KillStreak.tick();
            KillFeed.prune();
            while (killEffectKey.method_1436()) {
                client.method_1507(new SkinSelectScreen());
            }
        });

        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            if (overlay) return; // Action bar mesajlarını burada ignore et

            class_310 client = class_310.method_1551();
            // Without a player there is no name to match against, so the message is ignored.
            if (client.field_1724 == null) return;

            String playerName = client.field_1724.method_5477().getString();

            // Tüm formatlamayı kaldırarak temiz metni al
            String messageString = message.getString();
            // This strips §-prefixed color and style codes so that name and keyword matching sees
            // plain text. For example, "§cAli" becomes "Ali".
            String cleanMessage = messageString.replaceAll("§[0-9a-fk-orxX]", "").trim();

            // Özel duel mesajı formatını doğrudan kontrol et
            if (cleanMessage.contains(" adlı oyuncu ") && cleanMessage.contains(" tarafından öldürüldü")) {
                int adliIndex = cleanMessage.indexOf(" adlı oyuncu");
                if (adliIndex != -1) {
                    String victim = cleanPlayerName(cleanMessage.substring(0, adliIndex));
                    // 11 is the length of "adlı oyuncu". For example, "A adlı oyuncu B tarafından
                    // öldürüldü" leaves killerPart as "B".
                    String killerPart = cleanMessage.substring(cleanMessage.indexOf("adlı oyuncu") + 11).trim();
                    int taraf = killerPart.indexOf(" tarafından");
                    if (taraf != -1) {
                        killerPart = killerPart.substring(0, taraf);
                    }
                    String killer = cleanPlayerName(killerPart);
                    logger.debug("Özel duel formatı algılandı - Killer: {}, Victim: {}", killer, victim);
                    // The victim check runs first. If both names equal ours, only the death effect
                    // is shown.
                    if (victim.equalsIgnoreCase(playerName)) {
                        showDeathEffect(killer);
                    } else if (killer.equalsIgnoreCase(playerName)) {
                        showKillEffect(victim);
                    }
                    // This returns even when neither name is ours, so messages in this format
                    // never reach isKillMessage or isDeathMessage.
                    return;
                }
            }

            if (isKillMessage(messageString, playerName)) {
                logger.debug("Kill mesajı algılandı: {}", messageString);
                showKillEffect(extractKillerName(messageString, playerName));
            } else if (isDeathMessage(messageString, playerName)) {
                logger.debug("Ölüm mesajımız algılandı: {}", messageString);
                String killerName = extractDeathKiller(messageString, playerName);
                showDeathEffect(killerName);
            }
        });

        logger.info("Valorant Kill Effect modu hazır! (Chat kill/death tespiti aktif)");
    }

    /**
     * Duel sonuç mesajından ("kazanan:") kendi kill sayımızı parse eder:
     * oyuncu adından sonraki ':' işaretini izleyen sayı.
     * Sayı önceki değere göre arttıysa true döner.
     */
    private static boolean hasKillCountIncreased(String cleanMessage, String playerName) {
        // Any exception, such as parseInt overflowing on a very long digit run, yields false and
        // leaves lastKillCount unchanged.
        try {
            // Öncelikle "Kazanan:" (veya "Kazanan :") pattern'ini ara
            int idx = cleanMessage.indexOf("kazanan:"); 
            if (idx == -1) idx = cleanMessage.indexOf("kazanan :");
            if (idx == -1) return false; // Kazanan kelimesi yoksa kill sayısı olmaz

            // "Kazanan:" kelimesinden sonraki kısmı al
            String afterWinner = cleanMessage.substring(idx + 8).trim();
            
            // Oyuncu adını bul (büyük/küçük harf duyarsız)
            int winnerNameIndex = indexOfName(afterWinner, playerName);
            // The only caller passes both strings lowercased, so this match ignores case.
            if (winnerNameIndex == -1) return false;
            
            // Oyuncu adından sonraki ":" karakterini bul
            int colonIndex = afterWinner.indexOf(":", winnerNameIndex);
            if (colonIndex != -1) {
                String afterColon = afterWinner.substring(colonIndex + 1).trim();
                // Numara ayıklama (örn: "6]" veya "6]..." -> 6)
                StringBuilder numStr = new StringBuilder();
                // Only the leading run of digits is read. "6] ..." gives 6, and text that starts
                // with a non-digit gives nothing, so the method returns false.
                for (int i = 0; i < afterColon.length(); i++) {
                    char c = afterColon.charAt(i);
                    if (Character.isDigit(c)) {
                        numStr.append(c);
                    } else {
                        break; // Sayı dışına çıkınca dur (örn ']' geldiğinde)
                    }
                }
                
                if (numStr.length() > 0) {
                    int currentKills = Integer.parseInt(numStr.toString());
                    
                    // [0:0] gibi sıfırlanan lobi skorlarını algıla
                    boolean isReset = false;
                    // The last colon in the text is taken as the second score figure, but only
                    // when it is not the colon already used for our count.
                    int lastColon = afterWinner.lastIndexOf(":");
                    if (lastColon != -1 && lastColon != colonIndex) {
                        String afterLastColon = afterWinner.substring(lastColon + 1).trim();
                        StringBuilder deathsStr = new StringBuilder();
                        for (int i = 0; i < afterLastColon.length(); i++) {
                            char c = afterLastColon.charAt(i);
                            if (Character.isDigit(c)) deathsStr.append(c);
                            else break;
                        }
                        if (deathsStr.length() > 0) {
                            int deaths = Integer.parseInt(deathsStr.toString());
                            // Only a 0:0 score counts as a reset. It stores 0, so a later score of
                            // 1 triggers.
                            if (currentKills == 0 && deaths == 0) isReset = true;
                        }
                    }

                    if (isReset) {
                        lastKillCount = 0; // Sıfırla ve yeni oyunu tetikleme
                        return false;
                    } else if (lastKillCount == -1) {
                        lastKillCount = currentKills;
                        return currentKills > 0;
                    } else if (currentKills > lastKillCount) {
                        lastKillCount = currentKills;
                        return true;
                    }
                    
                    // Lower or equal counts are stored as well. After a drop from 5 to 2, a score
                    // of 3 triggers again.
                    lastKillCount = currentKills;
                    return false;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Adın metinde tam isim olarak (önünde ve ardında harf, rakam ya da _ olmadan) geçtiği ilk
     * konumu döndürür; yoksa -1. Böylece "Alican" içindeki "Ali" bizim adımız sayılmaz.
     */
    private static int indexOfName(String text, String name) {
        Matcher matcher = Pattern.compile("(?<!\\w)" + Pattern.quote(name) + "(?!\\w)").matcher(text);
        return matcher.find() ? matcher.start() : -1;
    }

    /**
     * Chat mesajının gerçekten öldürme mesajı olup olmadığını kontrol eder.
     * Oyuncu adının çevresindeki "tarafından", "by", "killed", "öldürdü", "katletti" gibi ifadelere bakar.
     */
    private static boolean isKillMessage(String messageString, String playerName) {
        if (playerName == null || playerName.isEmpty()) return false;

        // Tüm formatlamayı kaldırarak temiz metni al
        String cleanMessage = messageString.replaceAll("§[0-9a-fk-orxX]", "");

        // This check is case-sensitive. The keyword checks below use the lowercased text.
        if (indexOfName(cleanMessage, playerName) == -1) return false;

        String lowerMessage = cleanMessage.toLowerCase();
        String lowerPlayerName = playerName.toLowerCase();

        // Duel sonuç mesajı: kill sayısı arttıysa efekt göster
        if (lowerMessage.contains("kazanan:") || lowerMessage.contains("kazanan :")) {
            // A message containing "kazanan:" is decided only by the score comparison and never
            // reaches the keyword checks below.
            return hasKillCountIncreased(lowerMessage, lowerPlayerName);
        }
        
        // Duel mesajında sadece farklı isim formatı: "oyuncu isimli oyuncuyu öldürdü."
        if (lowerMessage.contains("isimli oyuncu")) {
            // "X isimli oyuncuyu" also contains "X isimli oyuncu". This exclusion runs before the
            // kill check below, and that check also needs "oyuncu" to end there, so a message
            // where we are the victim is not read as our kill.
            if (indexOfName(lowerMessage, lowerPlayerName + " isimli oyuncuyu") != -1) {
                return false; // Adımız "isimli oyuncuyu" önündeyse ölen biziz
            }
            if (indexOfName(lowerMessage, lowerPlayerName + " isimli oyuncu") != -1 && 
                    (lowerMessage.contains("öldürdü") || lowerMessage.contains("yok etti") || lowerMessage.contains("katletti") || lowerMessage.contains("yendi"))) {
                return true; // Adımız "isimli oyuncu" önünde ve öldürme kelimesi var
            }
        }

        // Oyuncu adının konumunu bul
        int playerIndex = indexOfName(cleanMessage, playerName);
        // playerIndex is never -1 here because of the check above, and only the first whole-name
        // occurrence of our name is examined.
        String afterPlayer = cleanMessage.substring(playerIndex + playerName.length()).toLowerCase().trim();
        String beforePlayer = cleanMessage.substring(0, playerIndex).toLowerCase().trim();

        // Öldürme göstergelerini kontrol et
        boolean hasTarafindan = beforePlayer.contains("tarafından") || 
                                afterPlayer.startsWith("tarafından") ||
                                afterPlayer.startsWith(" tarafından");
        
        boolean hasBy = beforePlayer.endsWith(" by") || beforePlayer.equals("by");
        
        boolean hasKilled = (afterPlayer.startsWith("killed") || afterPlayer.startsWith(" killed")) &&
                           !beforePlayer.endsWith("was");
        
        boolean hasOldurdu = (afterPlayer.startsWith("öldürdü") || afterPlayer.startsWith(" öldürdü")) &&
                             !beforePlayer.endsWith("was");
        
        // "oyuncu katletti ..." formatı: oyuncu adından sonra "katletti" varsa öldürme
        boolean hasKatletti = (afterPlayer.startsWith("katletti") || afterPlayer.startsWith(" katletti")) &&
                             !beforePlayer.endsWith("was");
        
        // "was killed by" veya "was slain by" formatında oyuncu mağduru olur, öldüren değil
        boolean hasWasSuffix = beforePlayer.endsWith("was") || beforePlayer.endsWith("were");

        // "tarafından" or a trailing "by" near our name is enough on its own. The verb forms also
        // need our name not to follow "was" or "were". For example, "Ali killed Veli" with our
        // name "Ali" returns true.
        return hasTarafindan || hasBy || ((hasKilled || hasOldurdu || hasKatletti) && !hasWasSuffix);
    }

    /** Kill streak efekti için ses kaydı */
    private static class_3414 registerSound(String name) {
        class_2960 id = class_2960.method_60655("oblator", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /** Streak için uygun ses efektini döndürür */
    public static class_3414 getKillSound(String base, int streak) {
        // Streaks above 5 reuse the level-5 sound. A streak of 0 or less, or an unknown base, has
        // no entry and yields null.
        return soundEvents.get(base + "_kill" + Math.min(streak, 5));
    }

    /** Varsayılan isimle kill efektini gösterir */
    public static void playDefaultKillEffect() {
        showKillEffect(null);
    }

    /**
     * Only the ends are trimmed of characters that are neither letters, digits nor '_', and inner
     * characters stay. For example, "[Ali]:" becomes "Ali". null gives "", and an empty or
     * all-symbol name gives "Player".
     */
    public static String cleanPlayerName(String name) {
        if (name == null) return "";
        
        int start = 0;
        int end = name.length();
        
        while (start < end && !Character.isLetterOrDigit(name.charAt(start)) && name.charAt(start) != '_') {
            start++;
        }
        while (end > start && !Character.isLetterOrDigit(name.charAt(end - 1)) && name.charAt(end - 1) != '_') {
            end--;
        }
        
        if (start >= end) {
            return "Player";
        }
        
        return name.substring(start, end);
    }

    /** Victim olarak nick alır */
    public static void showKillEffect(String victimName) {
        long now = System.currentTimeMillis();
        // A call within 200 ms of the last accepted one is dropped before the streak is counted.
        // Two triggers 150 ms apart add one kill.
        if (now - lastKillTimeMs < 200) return; // çift tetiklenmeyi önle
        lastKillTimeMs = now;

        int streak = KillStreak.increment();
        KillEffectAnimation.start(streak);

        KillEffectConfig config = KillEffectConfig.getInstance();
        if (config != null) {
            config.getSelectedSkin().playSound(streak);
        }

        class_310 client = class_310.method_1551();
        // "Ben" is used when there is no player.
        String playerName = client.field_1724 != null ? client.field_1724.method_5477().getString() : "Ben";

        String resolvedVictim = victimName;
        // A missing victim name gets a placeholder picked by streak. Streaks above 5 or below 1
        // use "SOVA".
        if (resolvedVictim == null || resolvedVictim.isEmpty()) {
            // eğer nick yoksa varsayılan ajan adı
            switch (streak) {
                case 1: resolvedVictim = "JETT"; break;
                case 2: resolvedVictim = "REYNA"; break;
                case 3: resolvedVictim = "PHOENIX"; break;
                case 4: resolvedVictim = "OMEN"; break;
                case 5: resolvedVictim = "BREACH"; break;
                default: resolvedVictim = "SOVA"; break;
            }
        }

        KillFeed.add(cleanPlayerName(playerName), cleanPlayerName(resolvedVictim), true, false, streak, true);
    }

    /** ÖLDÜRÜLDÜĞÜMÜZDE çağrılır */
    public static void showDeathEffect(String killerName) {
        class_310 client = class_310.method_1551();
        String playerName = client.field_1724 != null ? client.field_1724.method_5477().getString() : "Ben";

        KillStreak.setStreak(0);
        // A null killer name becomes "" through cleanPlayerName.
        KillFeed.add(cleanPlayerName(killerName), cleanPlayerName(playerName), false, true, 0, false);
    }

    public static String extractKillerName(String message, String playerName) {
        String cleanMessage = message.replaceAll("§[0-9a-fk-orxX]", "").trim();
        String lowerMessage = cleanMessage.toLowerCase();
        String lowerPlayerName = playerName.toLowerCase();

        // "... isimli oyuncu X isimli oyuncuyu ..." özel formatı (en yüksek öncelik)
        if (lowerMessage.contains("isimli oyuncu")) {
            int iyoIndex = lowerMessage.indexOf(" isimli oyuncuyu");
            if (iyoIndex != -1) {
                // 13 is the length of "isimli oyuncu". The name is the text between the first
                // occurrence and " isimli oyuncuyu", and only its last word is kept.
                int nameStart = lowerMessage.indexOf("isimli oyuncu") + 13;
                if (nameStart < iyoIndex) {
                    String name = cleanMessage.substring(nameStart, iyoIndex).trim();
                    // Boşluk varsa son kelimeyi al
                    if (name.contains(" ")) {
                        String[] parts = name.split(" ");
                        return parts[parts.length - 1];
                    }
                    return name;
                }
            }
        }

        // 1. "X was killed by / was slain by" formatında " was " öncesini döndür
        if (lowerMessage.contains(" was killed by ") || lowerMessage.contains(" was slain by ")) {
            // This cuts at the first " was " in the message, which can come before the "killed by"
            // or "slain by" part.
            int wasIndex = lowerMessage.indexOf(" was ");
            if (wasIndex != -1) {
                return cleanMessage.substring(0, wasIndex).trim();
            }
        }
        
        // 2. "X killed Y" formatında " killed " sonrasını döndür
        if (lowerMessage.contains(" killed ")) {
            int killedIndex = lowerMessage.indexOf(" killed ");
            // 8 is the length of " killed ", so "Ali killed Veli" returns "Veli". The caller
            // passes the result to showKillEffect as the victim name.
            return cleanMessage.substring(killedIndex + 8).trim();
        }
        
        // 3. "tarafından" formatında oyuncu adından önceki kısmı döndür
        if (lowerMessage.contains(" tarafından ")) {
            int playerIdx = lowerMessage.indexOf(" " + lowerPlayerName);
            if (playerIdx != -1) {
                return cleanMessage.substring(0, playerIdx).trim();
            }
        }

        // Varsayılan olarak ilk kelime
        String[] words = cleanMessage.split(" ");
        // This is the fallback. split always returns at least one element, so words[0] exists even
        // for an empty message.
        return words[0];
    }

    /**
     * Chat mesajının gerçekten bir ÖLÜM mesajı olup olmadığını kontrol eder.
     * Oyuncu adından sonra "tarafından", "was slain by" veya "was killed by" gelmelidir.
     */
    private static boolean isDeathMessage(String message, String playerName) {
        if (playerName == null || playerName.isEmpty()) return false;

        // Tüm formatlamayı kaldırarak temiz metni al
        String cleanMessageString = message.replaceAll("§[0-9a-fk-orxX]", "");
        if (indexOfName(cleanMessageString, playerName) == -1) return false;

        String lowerMessage = cleanMessageString.toLowerCase();
        String lowerPlayerName = playerName.toLowerCase();

        // "X isimli oyuncuyu öldürdü" formatı: adımız "isimli oyuncuyu" önündeyse ölen biziz
        if (lowerMessage.contains("isimli oyuncu")) {
            // For messages containing "isimli oyuncu" this is the whole test, and the checks after
            // our name are skipped.
            return indexOfName(lowerMessage, lowerPlayerName + " isimli oyuncuyu") != -1
                    && (lowerMessage.contains("öldürdü") || lowerMessage.contains("katletti") || lowerMessage.contains("yok etti"));
        }

        // Benim mesaj içerisindeki konumum:
        int playerIdx = indexOfName(cleanMessageString, playerName);
        // Only text after the first whole-name occurrence of our name is searched. "tarafından"
        // anywhere after it is enough.
        String lowerAfterPlayer = cleanMessageString.substring(playerIdx + playerName.length()).toLowerCase().trim();

        // Adımızdan sonra gelen öldürülme ifadeleri
        return lowerAfterPlayer.contains("tarafından") || 
                lowerAfterPlayer.contains("was slain by") ||
                lowerAfterPlayer.contains("was killed by");
    }

    /** Ben öldürüldüğümde beni kim öldürdü şeklinde ismi çıkartır */
    public static String extractDeathKiller(String message, String playerName) {
        String cleanMessage = message.replaceAll("§[0-9a-fk-orxX]", "").trim();
        String lowerMessage = cleanMessage.toLowerCase();
        String lowerPlayerName = playerName.toLowerCase();

        // Oyuncu adı ile " tarafından" arasındaki kısım katildir
        if (lowerMessage.contains(" tarafından ")) {
            int deathPhraseIdx = lowerMessage.indexOf(" tarafından");
            int playerIdx = lowerMessage.indexOf(lowerPlayerName);
            // This requires some text between our name and " tarafından". For example, "Ali, Veli
            // tarafından" with our name "Ali" gives "Veli" once the comma is dropped.
            if (playerIdx != -1 && deathPhraseIdx > playerIdx + lowerPlayerName.length()) {
                String killer = cleanMessage.substring(playerIdx + lowerPlayerName.length(), deathPhraseIdx).trim();
                if (killer.startsWith(",")) killer = killer.substring(1).trim();
                return killer;
            }
        }
        
        if (lowerMessage.contains(" was slain by ")) {
            int deathPhraseIdx = lowerMessage.indexOf(" was slain by ");
            // 14 is the length of " was slain by ". The killer is everything after it.
            return cleanMessage.substring(deathPhraseIdx + 14).trim();
        }
        
        if (lowerMessage.contains(" was killed by ")) {
            int deathPhraseIdx = lowerMessage.indexOf(" was killed by ");
            // 15 is the length of " was killed by ".
            return cleanMessage.substring(deathPhraseIdx + 15).trim();
        }
        
        // "X isimli oyuncu ..." formatı: " isimli oyuncu" öncesinin son kelimesi
        if (lowerMessage.contains(" isimli oyuncu ")) {
            int namePartIdx = lowerMessage.indexOf(" isimli oyuncu");
            if (namePartIdx != -1) {
                String killer = cleanMessage.substring(0, namePartIdx).trim(); 
                if (killer.contains(" ")) {
                    String[] parts = killer.split(" ");
                    return parts[parts.length - 1];
                }
                return killer;
            }
        }
        // "Enemy" is returned when no known pattern matches, so the caller never gets null.
        return "Enemy";
    }
}
