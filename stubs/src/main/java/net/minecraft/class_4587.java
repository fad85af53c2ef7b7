// Stand-in for the game's matrix stack: each step is printed.
package net.minecraft;

public class class_4587 {

    public void method_22903() {
        System.out.println("push");
    }

    public void method_22909() {
        System.out.println("pop");
    }

    /**
     * z is dropped; the game's stack translates along it too.
     */
    public void method_46416(float x, float y, float z) {
        System.out.println("translate " + x + " " + y);
    }

    public void method_22904(double x, double y, double z) {
        System.out.println("translate " + x + " " + y);
    }

    public void method_22905(float x, float y, float z) {
        System.out.println("scale " + x + " " + y);
    }
}
