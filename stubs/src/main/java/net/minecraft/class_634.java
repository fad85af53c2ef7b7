// Stand-in for the game's connection handler: the player list alone.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_634 {

    private final List<class_640> players;

    public class_634(List<class_640> players) {
        this.players = players;
    }

    public Collection<class_640> method_2880() {
        return players;
    }
}
