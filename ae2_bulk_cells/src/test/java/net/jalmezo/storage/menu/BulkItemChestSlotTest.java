/*
 * Checks a slot backed by an item chest's storage. While the chest is empty, the slot shows
 * nothing and accepts any non-empty stack. With 1000 of an item that stacks to 16, it shows one
 * full stack, and setting the slot to empty leaves the stored amount alone. Once the chest is
 * filtered, the slot accepts only the filter's item.
 */
package net.jalmezo.storage.menu;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEItemKey;

import net.jalmezo.storage.block.entity.BulkItemChestBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class BulkItemChestSlotTest {
    @Test
    void slotShowsAtMostOneStackOfTheChestAndChecksItsFilter() {
        new MinecraftServer();
        Item pearl = new Item(new Item.Properties().m_41487_(16));
        ItemStack other = new ItemStack(new Item(new Item.Properties()));
        // The chest has no level, so onStorageChanged returns before sending any update.
        BulkItemChestBlockEntity chest = new BulkItemChestBlockEntity(null, BlockPos.f_121853_, Blocks.f_50016_.m_49966_());
        BulkItemChestSlot slot = new BulkItemChestSlot(new SimpleContainer(1), 0, 0, 0, chest);
        assertFalse(slot.m_6657_() || slot.m_8010_(null));
        assertSame(ItemStack.f_41583_, slot.m_7993_());
        assertFalse(slot.m_5857_(ItemStack.f_41583_));
        assertTrue(slot.m_5857_(other));

        chest.getStorage().insert(AEItemKey.of(pearl), 1000, Actionable.MODULATE);
        assertTrue(slot.m_6657_() && slot.m_8010_(null));
        // Only 16 of the 1000 show, capped by the max stack size set on the item's properties.
        assertEquals(16, slot.m_7993_().m_41613_());
        slot.m_5852_(ItemStack.f_41583_);
        assertEquals(1000, chest.getStorage().getAmount());
        chest.getStorage().setFilter(AEItemKey.of(pearl));
        assertTrue(slot.m_5857_(new ItemStack(pearl, 3)));
        assertFalse(slot.m_5857_(other));
        // The slot limit stays at 64 even though the stored item stacks to 16.
        assertEquals(64, slot.m_6641_());
    }
}
