/*
 * Defines an AE2 storage cell item for Mekanism chemicals, together with the ICellHandler that
 * recognises it and wraps a stack in a BaseCellInventory backed by a generic storage for the
 * chemical key type. The workbench config is one slot that accepts only MekanismKey values, and
 * the fuzzy mode is fixed. Both tooltip methods go through the handler with no save host and read
 * the stored key, the filter key and the amount.
 */
package net.jalmezo.storage.chemical.item;

import appeng.api.config.FuzzyMode;
import appeng.api.stacks.GenericStack;
import appeng.api.storage.cells.ICellHandler;
import appeng.api.storage.cells.ICellWorkbenchItem;
import appeng.api.storage.cells.ISaveProvider;
import appeng.items.AEBaseItem;
import appeng.items.contents.CellConfig;
import appeng.items.storage.StorageCellTooltipComponent;
import appeng.util.ConfigInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import net.jalmezo.storage.ae2.AeKeyType;
import net.jalmezo.storage.ae2.BaseCellInventory;
import net.jalmezo.storage.ae2.GenericAeKeyStorage;
import net.jalmezo.storage.util.AmountFormatter;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bulk chemical storage cell item.
 */
public class BulkChemicalCellItem extends AEBaseItem implements ICellWorkbenchItem {

    /**
     * Single shared handler; both tooltip methods use it to build an inventory view of a stack.
     */
    public static final Handler HANDLER = new Handler();

    public static class Handler implements ICellHandler {
        @Override
        public boolean isCell(ItemStack stack) {
            return stack.m_41720_() instanceof BulkChemicalCellItem;
        }

        @Nullable
        @Override
        public BaseCellInventory<MekanismKey> getCellInventory(ItemStack stack, ISaveProvider host) {
            // Any other item yields null, which both tooltip methods treat as nothing to show.
            if (!isCell(stack)) return null;
            // A new storage and inventory are built on every call, and nothing is cached here.
            GenericAeKeyStorage<MekanismKey> storage =
                    new GenericAeKeyStorage<>(AeKeyType.get("chemical"), null, null);
            return new BaseCellInventory<>(stack, host, storage);
        }
    }

    public BulkChemicalCellItem(Item.Properties properties) {
        // Forces a stack size of 1 whatever properties the caller passes.
        super(properties.m_41487_(1));
    }

    @Override
    public ConfigInventory getConfigInventory(ItemStack is) {
        // One config slot whose predicate rejects every key that is not a MekanismKey.
        return CellConfig.create(key -> key instanceof MekanismKey, is, 1);
    }

    @Nullable
    @Override
    public FuzzyMode getFuzzyMode(ItemStack itemStack) {
        // The mode is always IGNORE_ALL, and setFuzzyMode below discards changes, so the workbench
        // cannot alter it.
        return FuzzyMode.IGNORE_ALL;
    }

    @Override
    public void setFuzzyMode(ItemStack is, FuzzyMode fzMode) {}

    @NotNull
    @Override
    public Optional<TooltipComponent> m_142422_(ItemStack stack) {
        BaseCellInventory<MekanismKey> inv = HANDLER.getCellInventory(stack, null);
        if (inv == null) return Optional.empty();

        List<GenericStack> content = new ArrayList<>();
        MekanismKey storedKey = inv.getStoredKey();
        MekanismKey filterKey = inv.getFilterKey();
        long amount = inv.getStoredAmount();

        // The stored contents take priority over the filter. For example, a cell holding 5000 of a
        // chemical shows that stack, an empty cell with a filter shows the filter at amount 0, and
        // a cell with neither shows an empty list.
        if (storedKey != null && amount > 0L) {
            content.add(new GenericStack(storedKey, amount));
        } else if (filterKey != null) {
            content.add(new GenericStack(filterKey, 0));
        }

        return Optional.of(new StorageCellTooltipComponent(List.of(), content, false, true));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        BaseCellInventory<MekanismKey> inv = HANDLER.getCellInventory(stack, null);
        if (inv == null) return;

        MekanismKey filter = inv.getFilterKey();
        MekanismKey stored = inv.getStoredKey();
        long amount = inv.getStoredAmount();

        // With no filter key, the first line warns in red that the cell is unpartitioned;
        // otherwise it names the filter chemical in gold.
        if (filter == null) {
            tooltip.add(Component.m_237115_("gui.ae2_bulk_cells.unpartitioned").m_130940_(ChatFormatting.RED));
        } else {
            tooltip.add(Component.m_237115_("gui.ae2_bulk_cells.contains").m_130940_(ChatFormatting.GRAY)
                    .m_130946_(": ")
                    .m_7220_(filter.getDisplayName().m_6881_().m_130940_(ChatFormatting.GOLD)));
        }

        // The amount line needs both a stored key and a positive amount, so a stored key at amount
        // 0 still reads as empty.
        if (stored != null && amount > 0) {
            tooltip.add(Component.m_237115_("gui.ae2_bulk_cells.amount").m_130940_(ChatFormatting.GRAY)
                    .m_130946_(": ")
                    .m_7220_(AmountFormatter.formatFluid(amount, true, ChatFormatting.LIGHT_PURPLE)));
        } else {
            tooltip.add(Component.m_237115_("gui.ae2_bulk_cells.empty").m_130940_(ChatFormatting.GRAY));
        }
    }
}
