/*
 * Exercises the chemical cell through AE2's cell lookup, its tooltip, image and tint, and the
 * generic storage directly. Each drive call builds a new inventory from the same item stack, so a
 * new inventory sees only what was written to the stack's NBT. The Game fixture supplies the
 * client and the chemical keys used as data.
 */
package net.jalmezo.storage.chemical;

import static net.jalmezo.storage.chemical.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.*;
import appeng.api.storage.StorageCells;
import appeng.api.storage.cells.*;
import appeng.items.storage.StorageCellTooltipComponent;

import java.util.*;

import net.jalmezo.storage.ae2.*;
import net.jalmezo.storage.chemical.init.ModItems;
import net.jalmezo.storage.chemical.item.BulkChemicalCellItem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CellTest {
    static final IActionSource SRC = IActionSource.empty();
    final Game game = new Game();
    final ItemStack cell = new ItemStack(ModItems.BULK_CHEMICAL_CELL.get());

    /**
     * A new inventory is read from the stack on every call. The hostless case depends on a null
     * host writing changes at once.
     */
    StorageCell drive(ISaveProvider host) {
        return StorageCells.getCellInventory(cell, host);
    }

    @Test
    void cellInADriveHoldsOneChemicalRespectsItsPartitionAndPersists() {
        int[] saves = {0};
        // The host counts saveChanges calls. With a host the inventory only marks itself dirty, so
        // nothing reaches the stack until persist.
        StorageCell inv = drive(() -> saves[0]++);
        assertEquals(CellState.EMPTY, inv.getStatus());
        assertEquals(500, inv.insert(key(HYDROGEN), 500, Actionable.MODULATE, SRC));
        // A second chemical is refused while hydrogen is stored.
        assertEquals(0, inv.insert(key(RED), 10, Actionable.MODULATE, SRC));
        assertEquals(CellState.NOT_EMPTY, inv.getStatus());
        KeyCounter listed = new KeyCounter();
        inv.getAvailableStacks(listed);
        assertEquals(500, listed.get(key(HYDROGEN)));
        // One save for the accepted insert; the refused one triggers none.
        assertEquals(1, saves[0]);
        assertEquals(CellState.EMPTY, drive(null).getStatus(), "saved only when the host persists");
        inv.persist();
        StorageCell fresh = drive(null);
        // Asking for 900 returns the 500 stored and clears the key, which lets red in next.
        assertEquals(500, fresh.extract(key(HYDROGEN), 900, Actionable.MODULATE, SRC));
        assertEquals(10, fresh.insert(key(RED), 10, Actionable.MODULATE, SRC));
        assertEquals(10, drive(null).extract(key(RED), 10, Actionable.SIMULATE, SRC), "no host: written at once");

        // Red must go first: with red stored, the stored-key check would refuse oxygen even though
        // the filter allows it.
        drive(null).extract(key(RED), 10, Actionable.MODULATE, SRC);
        ((ICellWorkbenchItem) cell.m_41720_()).getConfigInventory(cell).setStack(0, new GenericStack(key(OXYGEN), 0));
        // The partition in slot 0 becomes the filter when the next inventory is built, so hydrogen
        // is refused.
        assertEquals(0, drive(null).insert(key(HYDROGEN), 5, Actionable.MODULATE, SRC));
        assertEquals(5, drive(null).insert(key(OXYGEN), 5, Actionable.MODULATE, SRC));
        // With 5 stored, only Long.MAX_VALUE minus 5 fits, so the total stops at Long.MAX_VALUE
        // instead of overflowing and the status turns FULL.
        assertEquals(Long.MAX_VALUE - 5, drive(null).insert(key(OXYGEN), Long.MAX_VALUE, Actionable.MODULATE, SRC));
        assertEquals(CellState.FULL, drive(null).getStatus());
    }

    @Test
    void tooltipImageAndTintFollowTheCell() {
        List<Component> lines = new ArrayList<>();
        // Tooltip built with no level and a flag that reports a non-advanced view.
        cell.m_41720_().m_7373_(cell, null, lines, () -> false);
        assertEquals(List.of("Unpartitioned", "Empty"), lines.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.RED, lines.get(0).m_7383_().colour());
        // Tint index 1 follows the fill state: green when empty, blue when partly filled and red
        // at Long.MAX_VALUE. Index 0 stays white.
        assertEquals(0x00FF00, game.mc.m_91298_().m_92676_(cell, 1));

        ((ICellWorkbenchItem) cell.m_41720_()).getConfigInventory(cell).setStack(0, new GenericStack(key(HYDROGEN), 0));
        // With nothing stored, the image lists the partition key with amount 0.
        assertEquals(List.of(new GenericStack(key(HYDROGEN), 0)), image().content());
        // The hostless inventory writes straight to the stack, so the tooltip read next sees the
        // amount.
        drive(null).insert(key(HYDROGEN), 1_234_567, Actionable.MODULATE, SRC);
        lines.clear();
        cell.m_41720_().m_7373_(cell, null, lines, () -> false);
        // 1 234 567 divided by 1000 twice is 1.234567, which floored to two decimals gives 1.23
        // with the M suffix.
        assertEquals(List.of("Contains: gas.test.hydrogen", "Amount: 1.23M mb"), lines.stream().map(Component::getString).toList());
        assertEquals(List.of(new GenericStack(key(HYDROGEN), 1_234_567)), image().content());
        assertEquals(0x00AAFF, game.mc.m_91298_().m_92676_(cell, 1));
        assertEquals(0xFFFFFF, game.mc.m_91298_().m_92676_(cell, 0));
        // The insert is capped at Long.MAX_VALUE minus 1 234 567, which fills the cell.
        drive(null).insert(key(HYDROGEN), Long.MAX_VALUE, Actionable.MODULATE, SRC);
        assertEquals(0xFF0000, game.mc.m_91298_().m_92676_(cell, 1));
    }

    StorageCellTooltipComponent image() {
        // orElseThrow fails the test if the item offers no tooltip image.
        return (StorageCellTooltipComponent) cell.m_41720_().m_142422_(cell).orElseThrow();
    }

    @Test
    void storageKeepsOneKeyOfItsTypeWithinItsFilter() {
        List<String> changes = new ArrayList<>();
        GenericAeKeyStorage<me.ramidzkh.mekae2.ae2.MekanismKey> storage =
                new GenericAeKeyStorage<>(AeKeyType.get("chemical"), () -> changes.add("contents"), () -> changes.add("filter"));
        AEKey itemKey = AEItemKey.of(ModItems.BULK_CHEMICAL_CELL.get());
        // The raw cast lets an item key through the generic signature, so the runtime key-type
        // check in insert is what refuses it.
        assertEquals(0, ((GenericAeKeyStorage) storage).insert(itemKey, 5, Actionable.MODULATE), "other key type");
        // Simulate reports 7 but sets no key and fires no listener.
        assertEquals(7, storage.insert(key(HYDROGEN), 7, Actionable.SIMULATE));
        assertNull(storage.getStoredKey(), "simulate changes nothing");
        assertEquals(List.of(), changes);
        storage.insert(key(HYDROGEN), 7, Actionable.MODULATE);
        assertEquals(7, storage.extract(key(HYDROGEN), Long.MAX_VALUE, Actionable.MODULATE));
        assertNull(storage.getStoredKey(), "extracting all clears the key");
        storage.setFilter(key(OXYGEN));
        assertEquals(0, storage.insert(key(HYDROGEN), 3, Actionable.MODULATE));
        assertEquals(3, storage.insert(key(OXYGEN), 3, Actionable.MODULATE));
        // Events come from the insert, the full extract, the filter set and the oxygen insert; the
        // refused hydrogen insert and the simulate add nothing.
        assertEquals(List.of("contents", "contents", "filter", "contents"), changes);

        GenericAeKeyStorage<me.ramidzkh.mekae2.ae2.MekanismKey> copy = new GenericAeKeyStorage<>(AeKeyType.get("chemical"), null, null);
        // A save and load round trip with no listeners restores the key, amount and filter.
        copy.load(storage.save());
        assertEquals(List.of(key(OXYGEN), 3L, key(OXYGEN)), List.of(copy.getStoredKey(), copy.getAmount(), copy.getFilterKey()));
        // An empty tag resets all three fields, since each is read as absent.
        copy.load(new net.minecraft.nbt.CompoundTag());
        assertTrue(copy.getAmount() == 0 && copy.getStoredKey() == null && copy.getFilterKey() == null);
    }
}
