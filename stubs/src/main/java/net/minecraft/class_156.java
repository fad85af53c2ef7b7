// Stand-in for the game's utilities: opening a link prints it; no browser is started.
package net.minecraft;

public final class class_156 {

    private static final class_158 OPERATING_SYSTEM = new class_158();

    public static class_158 method_668() {
        return OPERATING_SYSTEM;
    }

    public static class class_158 {
        public void method_670(String url) {
            System.out.println("open " + url);
        }
    }
}
