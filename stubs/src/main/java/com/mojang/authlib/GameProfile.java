// Stand-in for the game's account profile: only the player's name.
package com.mojang.authlib;

public class GameProfile {

    private final String name;

    public GameProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
