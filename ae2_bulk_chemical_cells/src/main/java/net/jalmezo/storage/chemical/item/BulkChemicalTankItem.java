/*
 * Block item for the chemical tank that reads the tank's saved contents straight from the stack's
 * tag, under a storage compound holding an amount, a filter key and a chemical key, without
 * building a cell inventory. Both tooltip methods decode those three values through the private
 * readers. On the client, the item is drawn by ChemicalItemRenderer.
 */
package net.jalmezo.storage.chemical.item;

import appeng.api.stacks.GenericStack;
import appeng.items.storage.StorageCellTooltipComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import net.jalmezo.storage.ae2.AeKeyType;
import net.jalmezo.storage.chemical.client.renderer.ChemicalItemRenderer;
import net.jalmezo.storage.util.AmountFormatter;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Item form of the chemical AE2 tank block.
 */
public class BulkChemicalTankItem extends BlockItem {

    public BulkChemicalTankItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Returns 0 when the stack has no tag or the tag has no storage compound.
     */
    private long getAmount(ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("storage")) return 0L;
        return stack.m_41783_().m_128469_("storage").m_128454_("amount");
    }

    /**
     * Returns null unless both the storage compound and its filter entry exist. The entry is
     * decoded with the chemical key type and cast to MekanismKey.
     */
    private MekanismKey getFilter(ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("storage")) return null;
        CompoundTag storageTag = stack.m_41783_().m_128469_("storage");
        if (!storageTag.m_128441_("filter")) return null;
        return (MekanismKey) AeKeyType.get("chemical").read(storageTag.m_128469_("filter"));
    }

    /**
     * Same lookup as getFilter, but for the chemical entry, which holds the stored key.
     */
    private MekanismKey getChemical(ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("storage")) return null;
        CompoundTag storageTag = stack.m_41783_().m_128469_("storage");
        if (!storageTag.m_128441_("chemical")) return null;
        return (MekanismKey) AeKeyType.get("chemical").read(storageTag.m_128469_("chemical"));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        MekanismKey filter = getFilter(stack);
        MekanismKey stored = getChemical(stack);
        long amount = getAmount(stack);

        // The no-filter line uses its own no_filter translation key, not the unpartitioned key
        // used by the cell item.
        if (filter == null) {
            tooltip.add(Component.m_237115_("gui.ae2_bulk_cells.no_filter").m_130940_(ChatFormatting.RED));
        } else {
            tooltip.add(Component.m_237115_("gui.ae2_bulk_cells.contains").m_130940_(ChatFormatting.GRAY)
                    .m_130946_(": ")
                    .m_7220_(filter.getDisplayName().m_6881_().m_130940_(ChatFormatting.GOLD)));
        }

        // The amount is shown only when a chemical key exists and the amount is above 0. For
        // example, a key present with amount 0 prints the empty line.
        if (stored != null && amount > 0) {
            tooltip.add(Component.m_237115_("gui.ae2_bulk_cells.amount").m_130940_(ChatFormatting.GRAY)
                    .m_130946_(": ")
                    .m_7220_(AmountFormatter.formatFluid(amount, true, ChatFormatting.LIGHT_PURPLE)));
        } else {
            tooltip.add(Component.m_237115_("gui.ae2_bulk_cells.empty").m_130940_(ChatFormatting.GRAY));
        }
    }

    @NotNull
    @Override
    public Optional<TooltipComponent> m_142422_(ItemStack stack) {
        MekanismKey filter = getFilter(stack);
        MekanismKey stored = getChemical(stack);
        long amount = getAmount(stack);

        List<GenericStack> content = new ArrayList<>();
        // Unlike the text tooltip, a stored key is listed even at amount 0, and the filter appears
        // only when no chemical entry exists. For example, a chemical present at 0 gives one stack
        // of 0, and a filter alone gives the filter at 0.
        if (stored != null) {
            content.add(new GenericStack(stored, amount));
        } else if (filter != null) {
            content.add(new GenericStack(filter, 0));
        }

        return Optional.of(new StorageCellTooltipComponent(List.of(), content, false, true));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Gives the item a custom renderer, so it draws like the placed tank, with its contents
        // visible.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return new ChemicalItemRenderer();
            }
        });
    }
}
