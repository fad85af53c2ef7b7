// Stand-in for the Fabric API's received-message event; the stand-in game fires it for each chat or
// action-bar line typed to it.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {

    public static final Event<Game> GAME = new Event<>();

    public interface Game {
        void onReceiveGameMessage(class_2561 message, boolean overlay);
    }
}
