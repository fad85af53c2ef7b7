// Stand-in for the game's button: drawn as a box with its centred label; pressed by a left click on it.
package net.minecraft;

public class class_4185 {

    /** Whether the button is shown and can be pressed. */
    public boolean field_22764 = true;

    private final class_4241 onPress;
    private class_2561 message;
    private int x, y, width, height;
    private boolean hovered;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    /** Whether the mouse was over the button when it was last drawn. */
    public boolean method_49606() {
        return hovered;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    void method_25394(class_332 context, int mouseX, int mouseY) {
        if (!field_22764) return;
        hovered = isMouseOver(mouseX, mouseY);
        context.method_25294(x, y, x + width, y + height, hovered ? 0xFF6F6F6F : 0xFF3C3C3C);
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    void press() {
        onPress.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {

        private final class_4185 button;

        private class_7840(class_4185 button) {
            this.button = button;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
