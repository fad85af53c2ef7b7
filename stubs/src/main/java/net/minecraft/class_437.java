// Stand-in for the game's screen: it holds its buttons, draws them and presses the one clicked.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {

    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    private final List<class_4185> buttons = new ArrayList<>();

    /**
     * The title is dropped here; the game's screen keeps it.
     */
    protected class_437(class_2561 title) {
    }

    /** Sets the screen up for the client and the window's size, as the game does when it opens. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) button.method_25394(context, mouseX, mouseY);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        for (class_4185 widget : buttons) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.press();
                return true;
            }
        }
        return false;
    }

    /**
     * Drags and releases reach no button here; the game's screen passes them on to its widgets.
     */
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25393() {
    }
}
