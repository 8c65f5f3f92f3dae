// Stand-in for Minecraft's ServerLevel. Block changes and block entity update packets
// reach the one client's level at once, as the network would deliver them.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
  private final List<ServerPlayer> players = new ArrayList<>();
  private final ClientLevel client;
  public ServerLevel(ClientLevel client) {
    super(false);
    this.client = client;
  }
  @Override
  public List<ServerPlayer> m_6907_() { return players; }
  @Override
  public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    client.m_7731_(pos, m_8055_(pos), flags & ~2);
    BlockEntity be = m_7702_(pos);
    Packet<?> packet = be == null ? null : be.m_58483_();
    BlockEntity copy = client.m_7702_(pos);
    // Forge's default onDataPacket loads the packet's tag into the client's copy.
    if (packet instanceof ClientboundBlockEntityDataPacket data && copy != null) copy.m_142466_(data.m_131708_());
  }
}
