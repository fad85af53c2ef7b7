// Stand-in for the game's living entity: its health alone.
package net.minecraft;

public abstract class class_1309 {

    protected float health = 20.0f;

    public float method_6032() {
        return health;
    }
}
