// Stand-in for the game's player list entry: a profile and its skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {

    private final GameProfile profile;
    private final class_8685 skin;

    public class_640(GameProfile profile, class_8685 skin) {
        this.profile = profile;
        this.skin = skin;
    }

    public GameProfile method_2966() {
        return profile;
    }

    public class_8685 method_52810() {
        return skin;
    }
}
