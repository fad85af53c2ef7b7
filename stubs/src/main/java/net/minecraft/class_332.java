// Stand-in for the game's draw context: nothing is drawn; each draw call is printed on one line.
package net.minecraft;

public class class_332 {

    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d #%08X%n", x1, y1, x2, y2, color);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        System.out.printf("gradient %d %d %d %d #%08X #%08X%n", x1, y1, x2, y2, top, bottom);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        System.out.println("texture " + texture + " " + x + " " + y + " " + width + " " + height
                + " " + u + " " + v + " " + textureWidth + " " + textureHeight);
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        System.out.println("texture " + texture + " " + x + " " + y + " " + width + " " + height + " " + u + " " + v
                + " " + regionWidth + " " + regionHeight + " " + textureWidth + " " + textureHeight);
    }

    /**
     * Shadow is ignored here; the game draws a drop shadow when it is true.
     */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" %d %d #%08X%n", text, x, y, color);
        return x + renderer.method_1727(text);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return method_51433(renderer, text, x, y, color, true);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_51433(renderer, text.getString(), x, y, color, true);
    }

    /**
     * The centre is printed as given; the game starts the text half its width left of it.
     */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        System.out.printf("centered \"%s\" %d %d #%08X%n", text.getString(), centerX, y, color);
    }
}
