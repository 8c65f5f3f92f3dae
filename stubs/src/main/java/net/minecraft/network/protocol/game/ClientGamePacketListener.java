// Stand-in for Minecraft's ClientGamePacketListener: only a type parameter here.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
