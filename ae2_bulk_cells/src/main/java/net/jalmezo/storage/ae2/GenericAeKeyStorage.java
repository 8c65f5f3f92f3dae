package net.jalmezo.storage.ae2;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEKey;

import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.Nullable;

/**
 * Bulk storage for a single key of one key type, with a long amount and an optional filter. A
 * second key is refused until the first is extracted to zero.
 */
public class GenericAeKeyStorage<K extends AEKey> {
    private static final String AMOUNT_TAG = "amount";
    private static final String FILTER_TAG = "filter";

    private final AeKeyType<K> keyType;
    @Nullable
    private final Runnable onContentsChanged;
    @Nullable
    private final Runnable onFilterChanged;

    private K storedKey;
    private long amount;
    private K filterKey;

    /**
     * The listeners hear of every real change to the contents and to the filter; either may be
     * null, as for a cell, which saves itself.
     */
    public GenericAeKeyStorage(AeKeyType<K> keyType, @Nullable Runnable onContentsChanged, @Nullable Runnable onFilterChanged) {
        this.keyType = keyType;
        this.onContentsChanged = onContentsChanged;
        this.onFilterChanged = onFilterChanged;
    }

    public AeKeyType<K> getKeyType() {
        return keyType;
    }

    public K getStoredKey() {
        return storedKey;
    }

    public long getAmount() {
        return amount;
    }

    public K getFilterKey() {
        return filterKey;
    }

    public void setFilter(@Nullable K filter) {
        // Null clears the filter. The listener runs even when the filter is unchanged. Stored
        // contents that differ from the new filter stay and can still be extracted.
        this.filterKey = filter;
        notify(onFilterChanged);
    }

    /**
     * Returns the amount accepted: 0 for a key of another type, a key other than the stored one,
     * or one the filter refuses. The total never passes Long.MAX_VALUE.
     */
    public long insert(K key, long amount, Actionable mode) {
        if (key == null || amount <= 0 || !keyType.matches(key)) return 0;
        // The filter is checked even when the storage is empty, so an empty filtered storage
        // accepts only the filter key.
        if (filterKey != null && !filterKey.equals(key)) return 0;
        if (storedKey != null && !storedKey.equals(key)) return 0;
        // Caps the total at Long.MAX_VALUE without overflow. With MAX_VALUE - 10 stored, offering
        // 50 accepts 10; when full, it accepts 0.
        long accepted = Math.min(amount, Long.MAX_VALUE - this.amount);
        // SIMULATE reports the same amount but changes nothing and calls no listener.
        if (accepted > 0 && mode == Actionable.MODULATE) {
            // The key is claimed only when something is accepted, so a simulated or zero insert
            // leaves an empty storage empty.
            this.storedKey = key;
            this.amount += accepted;
            notify(onContentsChanged);
        }
        return accepted;
    }

    /**
     * Returns the amount removed, at most what is stored. Extracting everything clears the stored
     * key, so another key can be inserted.
     */
    public long extract(K key, long amount, Actionable mode) {
        if (key == null || amount <= 0 || storedKey == null || !storedKey.equals(key)) return 0;
        // With 300 stored, asking for 500 removes 300 and clears the key.
        long extracted = Math.min(amount, this.amount);
        if (mode == Actionable.MODULATE) {
            this.amount -= extracted;
            if (this.amount == 0) this.storedKey = null;
            notify(onContentsChanged);
        }
        return extracted;
    }

    /**
     * Layout: the amount, the stored key under the type's name and the filter under "filter".
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_(AMOUNT_TAG, amount);
        // The key sits under the type's name, so loading this tag with another key type finds no
        // key and loads as empty.
        if (storedKey != null) tag.m_128365_(keyType.getName(), storedKey.toTagGeneric());
        if (filterKey != null) tag.m_128365_(FILTER_TAG, filterKey.toTagGeneric());
        return tag;
    }

    /**
     * An empty tag clears the storage. Loading does not notify the listeners.
     */
    public void load(CompoundTag tag) {
        this.storedKey = tag.m_128441_(keyType.getName()) ? keyType.read(tag.m_128469_(keyType.getName())) : null;
        // The amount is read only alongside a key, so an amount with no key loads as 0.
        this.amount = storedKey != null ? tag.m_128454_(AMOUNT_TAG) : 0L;
        this.filterKey = tag.m_128441_(FILTER_TAG) ? keyType.read(tag.m_128469_(FILTER_TAG)) : null;
    }

    private static void notify(@Nullable Runnable listener) {
        if (listener != null) listener.run();
    }
}
