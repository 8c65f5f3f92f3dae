/*
 * Server-side container for the bulk chemical tank screen, holding only the 36 player inventory
 * slots plus a client-side copy of the tank's stored chemical, amount, filter and online flag. On
 * the server the constructor sends a ChemicalSyncPacket, and ChemicalSyncPacket.handle later
 * pushes values in through updateClientData. On the client the constructor first seeds those
 * values from the local block entity. The getters return only the client-side copy, so on the
 * server they stay null, zero or false. The two interact packets call syncToClient after changing
 * the tank so that the open screen refreshes.
 */
package net.jalmezo.storage.chemical.menu;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import net.jalmezo.storage.ae2.GenericAeKeyStorage;
import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.jalmezo.storage.chemical.init.ModBlocks;
import net.jalmezo.storage.chemical.init.ModMenus;
import net.jalmezo.storage.chemical.init.ModNetworking;
import net.jalmezo.storage.chemical.network.ChemicalSyncPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BulkChemicalTankMenu extends AbstractContainerMenu {

    private final BulkChemicalTankBlockEntity blockEntity;
    private final Level level;
    private final BlockPos pos;

    /**
     * Client-side view of the tank: filled at construction on the client or by updateClientData,
     * and never written on the server.
     */
    private MekanismKey clientChemical;
    private long clientAmount;
    private MekanismKey clientFilter;
    private boolean clientOnline;

    /**
     * Client-side factory path: the buffer must begin with the tank's BlockPos, written by whoever
     * opened the menu on the server.
     */
    public BulkChemicalTankMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        this(containerId, inv, getBlockEntity(inv, extraData));
    }

    public BulkChemicalTankMenu(int containerId, Inventory inv, BulkChemicalTankBlockEntity blockEntity) {
        super(ModMenus.BULK_CHEMICAL_TANK_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        // The level and position are kept so that m_6875_ can check the player against the tank
        // block after the menu is built.
        this.level = inv.f_35978_.m_9236_();
        this.pos = blockEntity.m_58899_();
        
        // Inventory rows go in before the hotbar, giving menu slots 0-26 for the main inventory
        // and 27-35 for the hotbar, which m_7648_ relies on.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        if (inv.f_35978_ instanceof ServerPlayer sp) {
            syncToClient(sp);
        } else {
            GenericAeKeyStorage<MekanismKey> storage = blockEntity.getStorage();
            this.clientChemical = storage.getStoredKey();
            this.clientAmount = storage.getAmount();
            this.clientFilter = storage.getFilterKey();
            this.clientOnline = blockEntity.isOnline();
        }
    }

    /**
     * Looks the tank up in the player's own level at the position read from the buffer, and fails
     * loudly if the buffer is missing or the block entity there is not a tank.
     */
    private static BulkChemicalTankBlockEntity getBlockEntity(Inventory inv, FriendlyByteBuf extraData) {
        if (extraData == null) {
            throw new IllegalStateException("Missing menu extra data for BulkChemicalTankMenu");
        }
        BlockPos pos = extraData.m_130135_();
        BlockEntity be = inv.f_35978_.m_9236_().m_7702_(pos);
        if (be instanceof BulkChemicalTankBlockEntity tank) {
            return tank;
        }
        throw new IllegalStateException("Block entity at " + pos + " is not BulkChemicalTankBlockEntity: " + be);
    }

    /**
     * Builds the packet from the live storage on each call, so it is re-sent after every filter or
     * contents change made by the interact packets.
     */
    public void syncToClient(ServerPlayer player) {
        GenericAeKeyStorage<MekanismKey> storage = blockEntity.getStorage();
        ModNetworking.sendToPlayer(new ChemicalSyncPacket(
            pos, 
            storage.getStoredKey(), 
            storage.getAmount(), 
            storage.getFilterKey(),
            blockEntity.isOnline()
        ), player);
    }

    public void updateClientData(BlockPos pos, MekanismKey chemical, long amount, MekanismKey filter, boolean online) {
        // A sync for a different tank position is dropped, so it cannot overwrite this screen's
        // values.
        if (!this.pos.equals(pos)) return;
        this.clientChemical = chemical;
        this.clientAmount = amount;
        this.clientFilter = filter;
        this.clientOnline = online;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public MekanismKey getChemical() {
        return clientChemical;
    }

    public long getAmount() {
        return clientAmount;
    }

    public MekanismKey getFilter() {
        return clientFilter;
    }

    public boolean isOnline() {
        return clientOnline;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);

        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stackInSlot = slot.m_7993_();
        // The copy is returned unchanged as the caller's record of what was moved, while
        // stackInSlot itself is shrunk by the move.
        result = stackInSlot.m_41777_();

        int playerInvStart = 0;
        int playerInvEnd = 27;
        int hotbarStart = 27;
        int hotbarEnd = 36;

        if (index < playerInvEnd) {
            if (!this.m_38903_(stackInSlot, hotbarStart, hotbarEnd, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index < hotbarEnd) {
            if (!this.m_38903_(stackInSlot, playerInvStart, playerInvEnd, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            return ItemStack.f_41583_;
        }

        // An emptied source slot is cleared outright; otherwise the slot is only marked changed.
        if (stackInSlot.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        slot.m_142406_(player, stackInSlot);

        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only while the block at the stored level and position is still the bulk chemical
        // tank, checked against this player.
        return m_38889_(
                ContainerLevelAccess.m_39289_(level, pos),
                player,
                ModBlocks.BULK_CHEMICAL_TANK.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory index skips the 9 hotbar entries. For example, row 1 col 2 maps to
                // index 20, drawn at x 44, y 122.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 104 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int col = 0; col < 9; ++col) {
            // Hotbar entries 0-8 sit in one row at y 162, below the three inventory rows (y
            // 104-140).
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 162));
        }
    }
}
