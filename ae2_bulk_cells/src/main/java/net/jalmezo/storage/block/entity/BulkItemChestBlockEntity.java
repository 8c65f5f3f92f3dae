package net.jalmezo.storage.block.entity;

import appeng.api.stacks.AEItemKey;

import net.jalmezo.storage.ae2.AeKeyType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bulk storage for one item, of the "item" key type, that BulkItemChestSlot shows.
 */
public class BulkItemChestBlockEntity extends BaseBlockEntity<AEItemKey> {
    public BulkItemChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        // Depends on the "item" type registered in the mod constructor; get returns null for an
        // unregistered name.
        super(type, pos, state, AeKeyType.get("item"));
    }

    @Override
    public Component m_5446_() {
        // This is the title shown on the menu, and the key must exist in the language files.
        return Component.m_237115_("block.ae2_bulk_cells.bulk_item_chest");
    }

    /**
     * The chest's menu is not part of this repository, so no menu opens.
     */
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        return null;
    }
}
