/*
 * Client-to-server request that moves chemical between the item on the player's cursor and a tank.
 * On the server thread the handler checks the sender's distance, then works on a one-item copy of
 * the cursor stack. If that copy holds any chemical it is drained into the tank; otherwise it is
 * filled from the tank, with no amount cap. Only on success is the cursor stack replaced or split,
 * the tank notified, the container refreshed and an open menu for the tank re-synced.
 */
package net.jalmezo.storage.chemical.network;

import java.util.function.Supplier;

import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.jalmezo.storage.chemical.menu.BulkChemicalTankMenu;
import net.jalmezo.storage.chemical.util.ChemicalManage;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.NetworkEvent;

public class ChemicalInteractPacket {

    private final BlockPos pos;
    private final boolean rightClick;

    public ChemicalInteractPacket(BlockPos pos, boolean rightClick) {
        this.pos = pos;
        this.rightClick = rightClick;
    }

    public static void encode(ChemicalInteractPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeBoolean(msg.rightClick);
    }

    public static ChemicalInteractPacket decode(FriendlyByteBuf buf) {
        return new ChemicalInteractPacket(buf.m_130135_(), buf.readBoolean());
    }

    public static void handle(ChemicalInteractPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (player.m_20275_(msg.pos.m_123341_() + 0.5, msg.pos.m_123342_() + 0.5, msg.pos.m_123343_() + 0.5) > 64) return;
            BlockEntity blockEntity = player.m_9236_().m_7702_(msg.pos);
            if (blockEntity instanceof BulkChemicalTankBlockEntity be) {
                ItemStack carried = player.f_36096_.m_142621_();
                // Only the cursor stack is used, unlike the filter packet, which falls back to the
                // main hand.
                if (carried.m_41619_()) return;
                if (!ChemicalManage.canHandleChemical(carried)) return;

                // Long.MAX_VALUE leaves the limit to the item and the tank, so one click moves as
                // much as either side allows.
                long transfer = Long.MAX_VALUE;

                boolean changed;
                // Working on a single-item copy keeps a failed transfer from touching the real
                // cursor stack and lets a stack of several items be processed one at a time.
                ItemStack singleItem = carried.m_41777_();
                singleItem.m_41764_(1);

                if (ChemicalManage.hasAnyChemical(singleItem)) {
                    changed = ChemicalManage.drainItemToBlock(be, singleItem, transfer);
                } else {
                    changed = ChemicalManage.fillItemFromBlock(be, singleItem, transfer);
                }

                // Nothing on the cursor or in the tank's notifications changes unless
                // ChemicalManage reported a transfer.
                if (!changed) return;

                processCarriedStack(player, carried, singleItem);
                be.onStorageChanged();
                player.f_36096_.m_38946_();
                syncMenu(player, be);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * A single item is swapped for its processed copy. For a larger stack, one item is removed and
     * the processed copy goes to the player through ItemHandlerHelper. For example, a cursor of 3
     * empty containers becomes 2 on the cursor plus 1 filled one given to the player.
     */
    private static void processCarriedStack(ServerPlayer player, ItemStack originalStack, ItemStack resultStack) {
        if (originalStack.m_41613_() == 1) {
            player.f_36096_.m_142503_(resultStack);
        } else {
            originalStack.m_41774_(1);
            if (!resultStack.m_41619_()) {
                ItemHandlerHelper.giveItemToPlayer(player, resultStack);
            }
            player.f_36096_.m_142503_(originalStack);
        }
    }

    private static void syncMenu(ServerPlayer player, BulkChemicalTankBlockEntity be) {
        if (player.f_36096_ instanceof BulkChemicalTankMenu menu && menu.getBlockPos().equals(be.m_58899_())) {
            menu.syncToClient(player);
        }
    }
}
