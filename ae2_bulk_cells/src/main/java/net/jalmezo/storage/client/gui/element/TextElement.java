/*
 * Renders a label whose text comes from a supplier, placing it from its Rect and the panel origin
 * on each call; the tooltip uses the same Rect for its hit test.
 */
package net.jalmezo.storage.client.gui.element;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * One line of text, read from its supplier each frame and centred vertically in its rect, with an
 * optional tooltip. A null tooltip supplier, or one that gives null, shows no tooltip.
 */
public class TextElement implements GuiElement {
    private final Rect rect;
    private final Supplier<Component> text;
    private final int colour;
    private final boolean shadow;
    private final TextAlignment alignment;
    private final Supplier<List<Component>> tooltip;

    public TextElement(Rect rect, Supplier<Component> text, int colour, boolean shadow, TextAlignment alignment,
                       Supplier<List<Component>> tooltip) {
        this.rect = rect;
        this.text = text;
        this.colour = colour;
        this.shadow = shadow;
        this.alignment = alignment;
        this.tooltip = tooltip;
    }

    @Override
    public void render(GuiGraphics guiGraphics, Font font, int leftPos, int topPos, int mouseX, int mouseY, float partialTick) {
        Component line = text.get();
        int x = rect.screenX(leftPos);
        if (alignment == TextAlignment.CENTER) x += (rect.width - font.m_92852_(line)) / 2;
        // With a rect height of 20 and a font line height of 9, the text starts 5 below the rect's
        // top, since integer division drops the remainder.
        int y = rect.screenY(topPos) + (rect.height - font.f_92710_) / 2;
        guiGraphics.m_280614_(font, line, x, y, colour, shadow);
    }

    @Override
    public void renderTooltip(GuiGraphics guiGraphics, Font font, int leftPos, int topPos, int mouseX, int mouseY) {
        // The supplier runs only while the mouse is over the rect, and an empty list shows
        // nothing.
        if (tooltip == null || !rect.contains(mouseX, mouseY, leftPos, topPos)) return;
        List<Component> lines = tooltip.get();
        if (lines != null && !lines.isEmpty()) guiGraphics.m_280666_(font, lines, mouseX, mouseY);
    }
}
