// Stand-in for the game's client: the local player, the options, the window, the open screen and
// the tasks queued for the game's thread. The stand-in game in client/main/Main drives it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class class_310 {

    private static class_310 instance;

    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** The open screen, or null. */
    public class_437 field_1755;

    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final class_634 networkHandler;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310(String username) {
        instance = this;
        field_1724 = new class_746(username);
        networkHandler = new class_634(List.of(new class_640(new GameProfile(username), field_1724.method_52814())));
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, as the game's thread does between its steps. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Opens the screen, sized to the window, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        System.out.println("screen " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
