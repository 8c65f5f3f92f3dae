/*
 * Server-to-client snapshot of one tank: position, stored chemical, amount, filter and online
 * flag, sent by BulkChemicalTankMenu.syncToClient. Keys travel as tags, with a null key written as
 * an empty tag. On the client the handler reads the tags back through the "chemical" AeKeyType,
 * turning empty tags back into null. It then hands everything to the open BulkChemicalTankMenu,
 * which ignores snapshots for other positions.
 */
package net.jalmezo.storage.chemical.network;

import java.util.function.Supplier;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import net.jalmezo.storage.ae2.AeKeyType;
import net.jalmezo.storage.chemical.menu.BulkChemicalTankMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

public class ChemicalSyncPacket {

    private final BlockPos pos;
    private final CompoundTag chemicalTag;
    private final long amount;
    private final CompoundTag filterTag;
    private final boolean online;

    public ChemicalSyncPacket(BlockPos pos, MekanismKey chemical, long amount, MekanismKey filter, boolean online) {
        this.pos = pos;
        // An empty tag stands for no chemical, matched by the empty check in handle.
        this.chemicalTag = chemical != null ? chemical.toTagGeneric() : new CompoundTag();
        this.amount = amount;
        this.filterTag = filter != null ? filter.toTagGeneric() : new CompoundTag();
        this.online = online;
    }

    /**
     * Used by decode to keep the tags exactly as read; turning them back into keys waits until
     * handle runs on the client thread.
     */
    private ChemicalSyncPacket(BlockPos pos, CompoundTag chemicalTag, long amount, CompoundTag filterTag, boolean online) {
        this.pos = pos;
        this.chemicalTag = chemicalTag;
        this.amount = amount;
        this.filterTag = filterTag;
        this.online = online;
    }

    /**
     * Write order is position, chemical tag, amount, filter tag, online; decode must read in the
     * same order.
     */
    public static void encode(ChemicalSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130079_(msg.chemicalTag);
        buf.writeLong(msg.amount);
        buf.m_130079_(msg.filterTag);
        buf.writeBoolean(msg.online);
    }

    public static ChemicalSyncPacket decode(FriendlyByteBuf buf) {
        return new ChemicalSyncPacket(
            buf.m_130135_(),
            buf.m_130260_(),
            buf.readLong(),
            buf.m_130260_(),
            buf.readBoolean()
        );
    }

    public static void handle(ChemicalSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // With no local player there is no open menu to update, so the snapshot is dropped.
            if (mc.f_91074_ == null) return;

            AbstractContainerMenu container = mc.f_91074_.f_36096_;
            // Snapshots that arrive after the player has switched to another screen are discarded.
            if (container instanceof BulkChemicalTankMenu menu) {
                // Both a null tag and an empty one decode to no key, so an empty tank or an unset
                // filter shows as null on the client.
                MekanismKey chemical = (msg.chemicalTag != null && !msg.chemicalTag.m_128456_()) ? 
                    (MekanismKey) AeKeyType.get("chemical").read(msg.chemicalTag) : null;
                MekanismKey filter = (msg.filterTag != null && !msg.filterTag.m_128456_()) ? 
                    (MekanismKey) AeKeyType.get("chemical").read(msg.filterTag) : null;
                menu.updateClientData(msg.pos, chemical, msg.amount, filter, msg.online);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
