/*
 * A menu slot that mirrors the single item storage of a bulk chest block entity instead of holding
 * items itself. Each query reads the block entity's storage fresh. The slot counts as filled only
 * when there is a stored key with a positive amount, shows at most one stack of that item, and
 * accepts a stack only if it matches the storage's filter key.
 */
package net.jalmezo.storage.menu;

import appeng.api.stacks.AEItemKey;

import net.jalmezo.storage.ae2.GenericAeKeyStorage;
import net.jalmezo.storage.block.entity.BulkItemChestBlockEntity;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class BulkItemChestSlot extends Slot {
    private final BulkItemChestBlockEntity blockEntity;

    public BulkItemChestSlot(Container container, int index, int x, int y,
                             BulkItemChestBlockEntity blockEntity) {
        super(container, index, x, y);
        this.blockEntity = blockEntity;
    }

    @Override
    public boolean m_6657_() {
        GenericAeKeyStorage<AEItemKey> storage = this.blockEntity.getStorage();
        // A stored key with a zero amount still counts as empty.
        return storage.getStoredKey() != null && storage.getAmount() > 0L;
    }

    // Shows at most one stack's worth of the stored item.
    @Override
    @NotNull
    public ItemStack m_7993_() {
        GenericAeKeyStorage<AEItemKey> storage = this.blockEntity.getStorage();
        if (storage.getStoredKey() != null && storage.getAmount() > 0L) {
            ItemStack stack = storage.getStoredKey().toStack();
            // The min is taken on longs before the int cast, so huge amounts cannot overflow.
            // Example: 1000 stored with max stack 64 gives 64, and 10 stored gives 10.
            stack.m_41764_((int)Math.min(stack.m_41741_(), storage.getAmount()));
            return stack;
        }

        return ItemStack.f_41583_;
    }

    // Contents come from the block entity's storage, so direct sets are ignored.
    @Override
    public void m_5852_(@NotNull ItemStack stack) {
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }

        GenericAeKeyStorage<AEItemKey> storage = this.blockEntity.getStorage();
        AEItemKey filter = storage.getFilterKey();
        AEItemKey key = AEItemKey.of(stack);
        // With no filter set, any non-empty stack passes.
        return filter == null || filter.equals(key);
    }

    @Override
    public boolean m_8010_(@NotNull Player player) {
        GenericAeKeyStorage<AEItemKey> storage = this.blockEntity.getStorage();
        return storage.getStoredKey() != null && storage.getAmount() > 0L;
    }

    @Override
    public int m_6641_() {
        // Fixed at 64, whatever the item's own max stack size.
        return 64;
    }
}
