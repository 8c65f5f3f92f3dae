package net.jalmezo.storage.client.gui.element;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/**
 * A piece of a screen drawn relative to the screen's panel at leftPos, topPos.
 */
public interface GuiElement {
    /**
     * mouseX and mouseY are screen coordinates, while element positions add leftPos and topPos.
     */
    void render(GuiGraphics guiGraphics, Font font, int leftPos, int topPos, int mouseX, int mouseY, float partialTick);

    default void renderTooltip(GuiGraphics guiGraphics, Font font, int leftPos, int topPos, int mouseX, int mouseY) {
    }

    /**
     * Returns true when the element handled the click.
     */
    default boolean mouseClicked(double mouseX, double mouseY, int button, int leftPos, int topPos) {
        // Elements that ignore clicks keep this default.
        return false;
    }
}
