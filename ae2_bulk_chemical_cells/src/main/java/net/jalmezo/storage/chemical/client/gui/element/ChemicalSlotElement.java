/*
 * Draws one chemical slot in a GUI, handles its tooltip and handles clicks on it. Each frame it
 * reads the current key from its supplier, looks up the chemical's icon in the block atlas and
 * draws it over the slot rectangle, tinted with the chemical's color. The tooltip and click
 * handlers first check that the mouse is inside the same rectangle. Both suppliers are queried on
 * every call, so the slot follows changing contents without being rebuilt.
 */
package net.jalmezo.storage.chemical.client.gui.element;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Optional;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;

import net.jalmezo.storage.client.gui.element.GuiElement;
import net.jalmezo.storage.client.gui.element.Rect;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

public class ChemicalSlotElement implements GuiElement {

    private final Rect rect;
    private final Supplier<MekanismKey> keySupplier;
    private final Supplier<List<Component>> tooltipSupplier;
    /**
     * A value of -1 lets any mouse button trigger onClick; any other value only lets that one
     * button through.
     */
    private final int acceptedButton;
    private final IntConsumer onClick;

    public ChemicalSlotElement(Rect rect, Supplier<MekanismKey> keySupplier,
                               Supplier<List<Component>> tooltipSupplier,
                               int acceptedButton, IntConsumer onClick) {
        this.rect = rect;
        this.keySupplier = keySupplier;
        this.tooltipSupplier = tooltipSupplier;
        this.acceptedButton = acceptedButton;
        this.onClick = onClick;
    }

    @Override
    public void render(GuiGraphics guiGraphics, Font font, int leftPos, int topPos,
                       int mouseX, int mouseY, float partialTick) {
        MekanismKey key = keySupplier.get();
        // A null key or an empty stack draws nothing, so the slot stays blank and no icon lookup
        // happens.
        if (key == null || key.getStack().isEmpty()) return;

        ChemicalStack<? extends Chemical<?>> chemicalStack = key.getStack();
        Chemical<?> chemical = chemicalStack.getType();

        // Get chemical icon texture
        ResourceLocation texture = chemical.getIcon();
        // The sprite comes from the same block atlas that is bound to texture unit 0 below, so its
        // UVs match the bound texture.
        TextureAtlasSprite sprite = Minecraft.m_91087_()
            .m_91258_(InventoryMenu.f_39692_)
            .apply(texture);

        // Get chemical color and apply as tint
        int tint = chemical.getTint();
        // The tint is packed as RGB, e.g. 0xFF0000 gives r=1, g=0, b=0.
        float r = ((tint >> 16) & 0xFF) / 255.0f;
        float g = ((tint >> 8) & 0xFF) / 255.0f;
        float b = (tint & 0xFF) / 255.0f;
        // The tint has no alpha byte, so the sprite is drawn fully opaque.
        float a = 1.0f;

        RenderSystem.setShaderTexture(0, InventoryMenu.f_39692_);
        guiGraphics.m_280246_(r, g, b, a);
        guiGraphics.m_280159_(rect.screenX(leftPos), rect.screenY(topPos),
                       0, rect.width, rect.height, sprite);
        // The color goes back to opaque white so that whatever is drawn next is not tinted with
        // this chemical's color.
        guiGraphics.m_280246_(1f, 1f, 1f, 1f);
    }

    @Override
    public void renderTooltip(GuiGraphics guiGraphics, Font font, int leftPos, int topPos,
                              int mouseX, int mouseY) {
        if (!rect.contains(mouseX, mouseY, leftPos, topPos)) return;
        // A null supplier, a null list or an empty list all skip the tooltip.
        if (tooltipSupplier != null) {
            List<Component> tooltip = tooltipSupplier.get();
            if (tooltip != null && !tooltip.isEmpty()) {
                guiGraphics.m_280677_(font, tooltip, Optional.empty(), mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button,
                                int leftPos, int topPos) {
        if (!rect.contains(mouseX, mouseY, leftPos, topPos)) return false;
        // For example, with acceptedButton 0 a click with button 1 inside the rect returns false
        // and onClick is not called.
        if (acceptedButton != -1 && button != acceptedButton) return false;
        if (onClick != null) {
            onClick.accept(button);
            return true;
        }
        // Without a callback, even a matching click inside the rect reports false.
        return false;
    }
}
