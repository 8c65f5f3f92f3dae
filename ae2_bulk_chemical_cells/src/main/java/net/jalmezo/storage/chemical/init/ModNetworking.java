/*
 * Sets up one Forge SimpleChannel with three message types and wraps sending in each direction.
 * Both sides check the same protocol string, so a peer reporting any other value fails the check
 * for this channel. register must run before any send. Ids follow registration order, so both ends
 * have to register the same messages in the same order.
 */
package net.jalmezo.storage.chemical.init;

import java.util.Optional;

import net.jalmezo.storage.chemical.network.ChemicalFilterInteractPacket;
import net.jalmezo.storage.chemical.network.ChemicalInteractPacket;
import net.jalmezo.storage.chemical.network.ChemicalSyncPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The addon's one channel: the two tank interactions go to the server and the tank snapshot comes
 * back to the client.
 */
public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The one string serves as the version and as the client and server acceptance test.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("ae2_bulk_chemical_cells", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /**
     * Must be called once during mod construction.
     */
    public static void register() {
        // Ids run 0, 1 and 2 in call order. Inserting or reordering a registration shifts every
        // later id, and client and server must agree on them.
        int id = 0;
        CHANNEL.registerMessage(id++, ChemicalInteractPacket.class, ChemicalInteractPacket::encode,
                ChemicalInteractPacket::decode, ChemicalInteractPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ChemicalFilterInteractPacket.class, ChemicalFilterInteractPacket::encode,
                ChemicalFilterInteractPacket::decode, ChemicalFilterInteractPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // The snapshot is the only message for the client; each direction limits the side that may
        // receive its message.
        CHANNEL.registerMessage(id++, ChemicalSyncPacket.class, ChemicalSyncPacket::encode,
                ChemicalSyncPacket::decode, ChemicalSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToServer(MSG msg) {
        CHANNEL.sendToServer(msg);
    }

    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer player) {
        // The distributor targets that one player's connection only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
