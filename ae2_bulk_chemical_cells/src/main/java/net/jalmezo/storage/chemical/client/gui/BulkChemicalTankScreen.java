/*
 * A container screen for the bulk chemical tank that draws a fixed 176x186 background and a list
 * of custom GuiElements placed by the Rect constants. Their offsets are relative to
 * f_97735_/f_97736_. m_7856_ builds the elements from suppliers that query the menu f_97732_ each
 * time they are read, so status, filter and amount stay current without rebuilding. m_88315_ draws
 * the base screen, then the elements, then their tooltips, and shows the default tooltip only
 * outside the two slots. Clicks reach the elements first, and the two slots send packets to the
 * server carrying the tank's block position.
 */
package net.jalmezo.storage.chemical.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalmezo.storage.chemical.client.gui.element.ChemicalSlotElement;
import net.jalmezo.storage.chemical.init.ModNetworking;
import net.jalmezo.storage.chemical.menu.BulkChemicalTankMenu;
import net.jalmezo.storage.chemical.network.ChemicalFilterInteractPacket;
import net.jalmezo.storage.chemical.network.ChemicalInteractPacket;
import net.jalmezo.storage.client.gui.element.GuiElement;
import net.jalmezo.storage.client.gui.element.Rect;
import net.jalmezo.storage.client.gui.element.Size;
import net.jalmezo.storage.client.gui.element.TextAlignment;
import net.jalmezo.storage.client.gui.element.TextElement;
import net.jalmezo.storage.util.AmountFormatter;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class BulkChemicalTankScreen extends AbstractContainerScreen<BulkChemicalTankMenu> {

    private static final ResourceLocation BACKGROUND = new ResourceLocation("ae2_bulk_chemical_cells", "textures/gui/chemical_tank.png");
    /**
     * These texture dimensions are also copied into f_97726_/f_97727_ in the constructor, so the
     * blit in m_7286_ covers the whole image exactly once.
     */
    private static final Size BACKGROUND_SIZE = new Size(176, 186);

    private static final int GRAY = 0xAAAAAA;

    private static final Rect TITLE_RECT = new Rect(14, 9, 152, 11);
    
    /**
     * The three info rows sit 14 pixels apart (y = 25, 39, 53), each 11 high, leaving a 3-pixel
     * gap between lines.
     */
    private static final Rect STATUS_RECT = new Rect(14, 25, 152, 11);
    private static final Rect FILTER_RECT = new Rect(14, 39, 152, 11);
    private static final Rect AMOUNT_RECT = new Rect(14, 53, 152, 11);

    private static final Rect FILTER_LABEL_RECT = new Rect(14, 72, 54, 11);
    private static final Rect FILTER_SLOT_RECT = new Rect(70, 72, 16, 16);
    private static final Rect CHEMICAL_SLOT_RECT = new Rect(145, 72, 16, 16);

    /**
     * Render, tooltip and click handling all walk this list in insertion order, so an element
     * added earlier gets first chance at a click.
     */
    private final List<GuiElement> elements = new ArrayList<>();

    public BulkChemicalTankScreen(BulkChemicalTankMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Move the vanilla title label off screen; the title is drawn as a TextElement instead
        f_97730_ = -1000;
        f_97731_ = -1000;
        f_97726_ = BACKGROUND_SIZE.width;
        f_97727_ = BACKGROUND_SIZE.height;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Clearing first means a repeated call does not stack a second copy of every element on
        // top of the first.
        elements.clear();

        elements.add(new TextElement(TITLE_RECT, () -> f_96539_, 0xFFFFFF, false, TextAlignment.CENTER, null));

        // The supplier runs on every draw, so the label switches between green online and red
        // offline as soon as the menu's flag changes.
        elements.add(new TextElement(STATUS_RECT, () -> {
            MutableComponent res = Component.m_237115_("gui.ae2_bulk_cells.status").m_130946_(": ");
            if (f_97732_.isOnline())
                res.m_7220_(Component.m_237115_("gui.ae2_bulk_cells.online").m_130940_(ChatFormatting.GREEN));
            else
                res.m_7220_(Component.m_237115_("gui.ae2_bulk_cells.offline").m_130940_(ChatFormatting.RED));
            return res;
        }, GRAY, false, TextAlignment.LEFT, null));

        elements.add(new TextElement(FILTER_RECT, () -> {
            // A null filter shows a red "no filter" line; otherwise the gray "contains:" prefix is
            // followed by the filter's name in gold.
            if (f_97732_.getFilter() == null) return Component.m_237115_("gui.ae2_bulk_cells.no_filter").m_130940_(ChatFormatting.RED);
            return Component.m_237115_("gui.ae2_bulk_cells.contains").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(f_97732_.getFilter().getDisplayName().m_6881_().m_130940_(ChatFormatting.GOLD));
        }, GRAY, false, TextAlignment.LEFT,
            () -> {
                if (f_97732_.getFilter() != null)
                    return Collections.singletonList(f_97732_.getFilter().getDisplayName().m_6881_().m_130940_(ChatFormatting.GOLD));
                return null;
            }));

        elements.add(new TextElement(AMOUNT_RECT, () -> {
            // A null chemical or an amount of exactly 0 shows the empty text. The label uses the
            // compact formatFluid form, while the tooltip below spells the full amount out with
            // spaces and an " mb" suffix.
            if (f_97732_.getChemical() == null || f_97732_.getAmount() == 0) return Component.m_237115_("gui.ae2_bulk_cells.empty").m_130940_(ChatFormatting.DARK_RED);
            
            return Component.m_237115_("gui.ae2_bulk_cells.amount").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(AmountFormatter.formatFluid(f_97732_.getAmount(), true, ChatFormatting.LIGHT_PURPLE));
        }, GRAY, false, TextAlignment.LEFT,
            () -> {
                if (f_97732_.getChemical() == null || f_97732_.getAmount() <= 0) return Collections.singletonList(Component.m_237115_("gui.ae2_bulk_cells.empty").m_130940_(ChatFormatting.DARK_RED));
                return Collections.singletonList(AmountFormatter.formatWithSpaces(f_97732_.getAmount(), ChatFormatting.LIGHT_PURPLE).m_130946_(" mb"));
            }));

        elements.add(new TextElement(FILTER_LABEL_RECT, () -> Component.m_237115_("gui.ae2_bulk_cells.filter").m_130946_(":"), GRAY, false, TextAlignment.LEFT, null));

        // The filter slot's click handler ignores which button was pressed and always sends
        // ChemicalFilterInteractPacket for the tank position.
        elements.add(new ChemicalSlotElement(FILTER_SLOT_RECT, f_97732_::getFilter,
            () -> {
                if (f_97732_.getFilter() != null)
                    return Collections.singletonList(f_97732_.getFilter().getDisplayName().m_6881_().m_130940_(ChatFormatting.GOLD));
                return Collections.singletonList(Component.m_237115_("gui.ae2_bulk_cells.no_filter").m_130940_(ChatFormatting.RED));
            },
                    0,
                button -> ModNetworking.sendToServer(new ChemicalFilterInteractPacket(f_97732_.getBlockPos()))
        ));

        // The slot shows no chemical unless the amount is above zero, even when getChemical is
        // set. A click sends ChemicalInteractPacket with the flag true only for button 1, the
        // right mouse button.
        elements.add(new ChemicalSlotElement(CHEMICAL_SLOT_RECT, () -> f_97732_.getAmount() > 0 ? f_97732_.getChemical() : null,
            () -> {
                if (f_97732_.getChemical() == null || f_97732_.getAmount() <= 0) return Collections.singletonList(Component.m_237115_("gui.ae2_bulk_cells.empty").m_130940_(ChatFormatting.DARK_RED));
                return List.of(
                    f_97732_.getChemical().getDisplayName().m_6881_().m_130940_(ChatFormatting.GOLD),
                    AmountFormatter.formatFluid(f_97732_.getAmount(), true, ChatFormatting.LIGHT_PURPLE)
                );
            },
            -1,
            button -> ModNetworking.sendToServer(new ChemicalInteractPacket(f_97732_.getBlockPos(), button == 1))
        ));
    }

    /**
     * Uses the same screen offsets as rendering, so the tests match where the two slots are drawn.
     */
    private boolean isCustomTooltipArea(int mouseX, int mouseY) {
        return FILTER_SLOT_RECT.contains(mouseX, mouseY, f_97735_, f_97736_) ||
               CHEMICAL_SLOT_RECT.contains(mouseX, mouseY, f_97735_, f_97736_);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);

        for (GuiElement element : this.elements) {
            element.render(graphics, this.f_96547_, this.f_97735_, this.f_97736_, mouseX, mouseY, partialTicks);
        }

        // Tooltips are drawn in a second pass after every element, so a later element's body
        // cannot cover an earlier element's tooltip.
        for (GuiElement element : this.elements) {
            element.renderTooltip(graphics, this.f_96547_, this.f_97735_, this.f_97736_, mouseX, mouseY);
        }

        // Over either slot the default tooltip is skipped, so it does not overlap the slot's own
        // tooltip.
        if (!isCustomTooltipArea(mouseX, mouseY)) {
            this.m_280072_(graphics, mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        this.m_280273_(graphics);

        // Copies the region from texture origin (0,0) with size f_97726_ x f_97727_. Because those
        // equal the 176x186 texture size, the image is drawn unscaled in one piece.
        graphics.m_280163_(BACKGROUND, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, BACKGROUND_SIZE.width, BACKGROUND_SIZE.height);
    }

    /**
     * Nothing extra is drawn in this pass; the title comes from the TextElement built in m_7856_
     * instead.
     */
    @Override
    protected void m_280003_(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The first element that reports the click as handled ends the loop and skips the base
        // handler. If none does, the click goes to the base class.
        for (GuiElement element : this.elements) {
            if (element.mouseClicked(mouseX, mouseY, button, this.f_97735_, this.f_97736_)) {
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }
}
