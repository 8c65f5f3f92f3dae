/*
 * Client-to-server request that sets or clears a tank's chemical filter from the item the player
 * holds. On the server thread the handler checks the sender's distance to the tank and takes the
 * cursor stack, or the main-hand item when the cursor is empty. An empty hand clears the filter.
 * Otherwise the first chemical found in the item becomes the filter, and an item with no chemical
 * leaves the filter unchanged. After a change the tank is marked changed and an open menu for that
 * tank is re-synced through ChemicalSyncPacket.
 */
package net.jalmezo.storage.chemical.network;

import java.util.function.Supplier;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.infuse.IInfusionHandler;
import mekanism.api.chemical.infuse.InfusionStack;
import mekanism.api.chemical.pigment.IPigmentHandler;
import mekanism.api.chemical.pigment.PigmentStack;
import mekanism.api.chemical.slurry.ISlurryHandler;
import mekanism.api.chemical.slurry.SlurryStack;
import mekanism.common.capabilities.Capabilities;

import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.jalmezo.storage.chemical.menu.BulkChemicalTankMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class ChemicalFilterInteractPacket {

    /**
     * The only payload is the tank position; the item is read from the server-side player, not
     * from the packet.
     */
    private final BlockPos pos;

    public ChemicalFilterInteractPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(ChemicalFilterInteractPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static ChemicalFilterInteractPacket decode(FriendlyByteBuf buf) {
        return new ChemicalFilterInteractPacket(buf.m_130135_());
    }

    public static void handle(ChemicalFilterInteractPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The handler runs on the main thread, while the packet is marked handled right after
        // queuing, before that work runs.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // The value compared is a squared distance, so 64 means 8 blocks from the block
            // centre. Packets from farther away are ignored before the block is looked up.
            if (player.m_20275_(msg.pos.m_123341_() + 0.5, msg.pos.m_123342_() + 0.5, msg.pos.m_123343_() + 0.5) > 64) return;
            BlockEntity blockEntity = player.m_9236_().m_7702_(msg.pos);
            if (blockEntity instanceof BulkChemicalTankBlockEntity be) {
                ItemStack carried = player.f_36096_.m_142621_();
                // The cursor stack wins over the main hand, so the item on the cursor sets the
                // filter while the screen is open.
                ItemStack held = carried.m_41619_() ? player.m_21120_(InteractionHand.MAIN_HAND) : carried;
                if (held.m_41619_()) {
                    be.getStorage().setFilter(null);
                    be.m_6596_();
                    syncMenu(player, be);
                    return;
                }

                // A null key means the item has no readable chemical; returning here keeps the
                // current filter.
                MekanismKey key = firstChemicalKey(held);
                if (key == null) return;

                be.getStorage().setFilter(key);
                be.m_6596_();
                syncMenu(player, be);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Searches gas, then infusion, then pigment, then slurry handlers, and within each handler
     * tanks in index order. It returns the first key that MekanismKey.of does not map to null, so
     * a gas tank wins over a later slurry tank in the same item. It returns null when no
     * capability or tank yields a key.
     */
    private static MekanismKey firstChemicalKey(ItemStack stack) {
        IGasHandler gasCap = stack.getCapability(Capabilities.GAS_HANDLER).resolve().orElse(null);
        if (gasCap != null) {
            for (int i = 0; i < gasCap.getTanks(); i++) {
                GasStack chem = gasCap.getChemicalInTank(i);
                MekanismKey key = MekanismKey.of(chem);
                if (key != null) return key;
            }
        }
        IInfusionHandler infusionCap = stack.getCapability(Capabilities.INFUSION_HANDLER).resolve().orElse(null);
        if (infusionCap != null) {
            for (int i = 0; i < infusionCap.getTanks(); i++) {
                InfusionStack chem = infusionCap.getChemicalInTank(i);
                MekanismKey key = MekanismKey.of(chem);
                if (key != null) return key;
            }
        }
        IPigmentHandler pigmentCap = stack.getCapability(Capabilities.PIGMENT_HANDLER).resolve().orElse(null);
        if (pigmentCap != null) {
            for (int i = 0; i < pigmentCap.getTanks(); i++) {
                PigmentStack chem = pigmentCap.getChemicalInTank(i);
                MekanismKey key = MekanismKey.of(chem);
                if (key != null) return key;
            }
        }
        ISlurryHandler slurryCap = stack.getCapability(Capabilities.SLURRY_HANDLER).resolve().orElse(null);
        if (slurryCap != null) {
            for (int i = 0; i < slurryCap.getTanks(); i++) {
                SlurryStack chem = slurryCap.getChemicalInTank(i);
                MekanismKey key = MekanismKey.of(chem);
                if (key != null) return key;
            }
        }
        return null;
    }

    /**
     * Re-syncs only when the sender's open menu shows this same tank, so a player with another
     * screen open gets no packet.
     */
    private static void syncMenu(ServerPlayer player, BulkChemicalTankBlockEntity be) {
        if (player.f_36096_ instanceof BulkChemicalTankMenu menu && menu.getBlockPos().equals(be.m_58899_())) {
            menu.syncToClient(player);
        }
    }
}
