// Stand-in for the integrated server: loads the mods, then holds one server level joined to
// the one client's level. Each new server gives a fresh world.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.*;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
  public final ServerLevel level;
  public MinecraftServer() {
    ModLoader.load();
    Minecraft mc = Minecraft.m_91087_();
    mc.f_91073_ = new ClientLevel();
    mc.f_91074_ = null;
    mc.f_91080_ = null;
    level = new ServerLevel(mc.f_91073_);
  }
  /** The client joins: a player on each side, at the same place; the client's player is Minecraft's. */
  public ServerPlayer join(double x, double y, double z) {
    Minecraft mc = Minecraft.m_91087_();
    LocalPlayer local = new LocalPlayer(mc.f_91073_);
    ServerPlayer player = new ServerPlayer(level, local);
    local.server = player;
    local.m_6034_(x, y, z);
    player.m_6034_(x, y, z);
    level.m_6907_().add(player);
    mc.f_91073_.m_6907_().add(local);
    mc.f_91074_ = local;
    return player;
  }
}
