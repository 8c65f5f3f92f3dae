// Stand-in for Minecraft's ClientLevel: the client's copy of the world.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
  private final List<LocalPlayer> players = new ArrayList<>();
  public ClientLevel() { super(true); }
  @Override
  public List<LocalPlayer> m_6907_() { return players; }
}
