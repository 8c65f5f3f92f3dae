package net.jalmezo.storage.ae2;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.cells.CellState;
import appeng.api.storage.cells.ICellWorkbenchItem;
import appeng.api.storage.cells.ISaveProvider;
import appeng.api.storage.cells.StorageCell;
import appeng.util.ConfigInventory;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * An AE2 storage cell over a GenericAeKeyStorage kept in the cell item's NBT under "storage". The
 * partition set in the cell workbench becomes the storage's filter.
 */
public class BaseCellInventory<K extends AEKey> implements StorageCell {
    private static final String STORAGE_TAG = "storage";

    private final ItemStack stack;
    @Nullable
    private final ISaveProvider host;
    private final GenericAeKeyStorage<K> storage;
    private boolean dirty;

    public BaseCellInventory(ItemStack stack, @Nullable ISaveProvider host, GenericAeKeyStorage<K> storage) {
        this.stack = stack;
        this.host = host;
        this.storage = storage;
        // A stack without a tag keeps the storage as given. A tag without "storage" yields an
        // empty compound, which clears the storage.
        if (stack.m_41782_()) storage.load(stack.m_41783_().m_128469_(STORAGE_TAG));
        // The partition is applied after loading, so it replaces any filter saved in the cell's
        // NBT. An empty partition clears the filter.
        storage.setFilter(readPartition());
    }

    @SuppressWarnings("unchecked")
    private K readPartition() {
        // An item with no workbench config has no partition, so the cell stays unfiltered.
        if (!(stack.m_41720_() instanceof ICellWorkbenchItem cell)) return null;
        ConfigInventory config = cell.getConfigInventory(stack);
        for (int i = 0; i < config.size(); i++) {
            AEKey key = config.getKey(i);
            // The first slot holding a key of this storage's type wins, and later slots are
            // ignored.
            if (storage.getKeyType().matches(key)) return (K) key;
        }
        return null;
    }

    /**
     * The cell has no fixed capacity; it is full only when the amount reaches Long.MAX_VALUE.
     */
    @Override
    public CellState getStatus() {
        if (storage.getStoredKey() == null) return CellState.EMPTY;
        return storage.getAmount() == Long.MAX_VALUE ? CellState.FULL : CellState.NOT_EMPTY;
    }

    public K getStoredKey() {
        return storage.getStoredKey();
    }

    public K getFilterKey() {
        return storage.getFilterKey();
    }

    public long getStoredAmount() {
        return storage.getAmount();
    }

    /**
     * The storage itself refuses keys of another type, so the unchecked casts below are safe.
     */
    @Override
    @SuppressWarnings("unchecked")
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        long inserted = storage.insert((K) what, amount, mode);
        // Simulations and refused inserts leave the cell clean, so nothing is written.
        if (inserted > 0 && mode == Actionable.MODULATE) saveChanges();
        return inserted;
    }

    @Override
    @SuppressWarnings("unchecked")
    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        long extracted = storage.extract((K) what, amount, mode);
        if (extracted > 0 && mode == Actionable.MODULATE) saveChanges();
        return extracted;
    }

    @Override
    public void getAvailableStacks(KeyCounter out) {
        if (storage.getStoredKey() != null && storage.getAmount() > 0) {
            out.add(storage.getStoredKey(), storage.getAmount());
        }
    }

    @Override
    public void persist() {
        // Writes only after a change. A second call with no change in between does nothing.
        if (!dirty) return;
        stack.m_41784_().m_128365_(STORAGE_TAG, storage.save());
        dirty = false;
    }

    /**
     * With a host, the host decides when to persist; without one, the stack is written at once.
     */
    private void saveChanges() {
        // The flag is set before the host is told, because the host may call persist at once, and
        // persist skips a clean cell.
        dirty = true;
        if (host != null) {
            host.saveChanges();
        } else {
            persist();
        }
    }
}
