/*
 * Stores a rectangle relative to the panel and turns it into screen coordinates by adding the
 * panel origin; hit tests use those coordinates.
 */
package net.jalmezo.storage.client.gui.element;

/**
 * A rectangle relative to a screen's panel origin.
 */
public final class Rect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int screenX(int leftPos) {
        return leftPos + x;
    }

    public int screenY(int topPos) {
        return topPos + y;
    }

    /**
     * Left and top edges are inside and right and bottom edges are outside. With x 10, width 20
     * and leftPos 100, mouse x from 110 up to but not including 130 hits.
     */
    public boolean contains(double mouseX, double mouseY, int leftPos, int topPos) {
        return mouseX >= screenX(leftPos) && mouseX < screenX(leftPos) + width
                && mouseY >= screenY(topPos) && mouseY < screenY(topPos) + height;
    }
}
