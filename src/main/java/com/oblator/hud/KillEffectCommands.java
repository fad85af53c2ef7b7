/*
 * Registers the client-side /killeffect command tree. The config subcommand opens the skin
 * selection screen, and the test subcommand plays the kill effect, optionally after setting the
 * streak first. register() only hooks the registration callback; buildCommands runs when that
 * event fires.
 */
package com.oblator.hud;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.oblator.KillEffectClient;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;

public class KillEffectCommands {

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            buildCommands(dispatcher);
        });
    }

    private static void buildCommands(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        LiteralArgumentBuilder<FabricClientCommandSource> rootNode = ClientCommandManager.literal("killeffect");
        
        // /killeffect config - Opens skin selection screen
        rootNode.then(ClientCommandManager.literal("config")
            .executes(context -> {
                // The screen switch is passed as a runnable to execute instead of being set
                // directly inside the command handler.
                class_310.method_1551().execute(() -> {
                    class_310.method_1551().method_1507(new SkinSelectScreen());
                });
                // Brigadier treats a positive return as success.
                return 1;
            })
        );

        // /killeffect test [streak] - plays the kill effect, optionally at a given streak level
        rootNode.then(ClientCommandManager.literal("test")
            .executes(context -> {
                KillEffectClient.playDefaultKillEffect();
                return 1;
            })
            .then(ClientCommandManager.argument("streak", IntegerArgumentType.integer(1, 6))
                .executes(context -> {
                    // Brigadier has already limited the value to 1..6, so it needs no further
                    // range check here.
                    int streakVal = IntegerArgumentType.getInteger(context, "streak");
                    // Stores one less than the requested level. For example, /killeffect test 5
                    // sets the streak to 4, and /killeffect test 1 calls setStreak(0), which
                    // leaves KillStreak inactive.
                    KillStreak.setStreak(streakVal - 1);
                    KillEffectClient.playDefaultKillEffect();
                    return 1;
                })
            )
        );

        dispatcher.register(rootNode);
    }
}
