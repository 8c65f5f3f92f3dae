/*
 * Horizontal placement of a line; TextElement shifts the text only for CENTER.
 */
package net.jalmezo.storage.client.gui.element;

public enum TextAlignment {
    LEFT, CENTER
}
