/*
 * Builds a bulk item chest block entity with no type at the origin, wraps it in a
 * BulkItemChestSlot next to a one-slot SimpleContainer, and prints how the slot reports the chest
 * at three stages: empty, holding 1000 of an item that stacks to 16, and filtered to that item.
 * The slot reads the chest's storage, so each print reflects the insert or filter done just before
 * it.
 */
package example;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEItemKey;

import net.jalmezo.storage.block.entity.BulkItemChestBlockEntity;
import net.jalmezo.storage.menu.BulkItemChestSlot;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/**
 * BulkItemChestSlot over a bulk item chest holding 1000 items that stack to 16. The chest block and
 * its registered type are not part of this repository, so the chest is made without a type.
 */
public class BulkItemChestExample {
    public static void main(String[] args) {
        new MinecraftServer();
        // A stack size of 16, well below 1000, lets the printed count and max stack size show
        // whether the slot limits what it reports to the item's stack size.
        Item pearl = new Item(new Item.Properties().m_41487_(16));
        BulkItemChestBlockEntity chest = new BulkItemChestBlockEntity(null, BlockPos.f_121853_, Blocks.f_50016_.m_49966_());
        // The container and index 0 only place the slot; the chest passed last is what it reports
        // on.
        BulkItemChestSlot slot = new BulkItemChestSlot(new SimpleContainer(1), 0, 80, 35, chest);
        System.out.println("empty chest: hasItem " + slot.m_6657_() + ", shows " + slot.m_7993_().m_41613_() + " items");
        // Items go straight into the chest's storage, not through the slot.
        chest.getStorage().insert(AEItemKey.of(pearl), 1000, Actionable.MODULATE);
        System.out.println("1000 stored: hasItem " + slot.m_6657_() + ", mayPickup " + slot.m_8010_(null)
                + ", shows " + slot.m_7993_().m_41613_() + " items, max stack size " + slot.m_6641_());
        chest.getStorage().setFilter(AEItemKey.of(pearl));
        Item other = new Item(new Item.Properties());
        // Tests the filtered item against an item that was never stored, which shows how the
        // filter limits what the slot takes.
        System.out.println("filtered to that item: mayPlace it " + slot.m_5857_(new ItemStack(pearl))
                + ", mayPlace another " + slot.m_5857_(new ItemStack(other)));
    }
}
