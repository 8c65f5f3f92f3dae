// Stand-in for Minecraft's ServerPlayer. Its connection is the one client's LocalPlayer.
package net.minecraft.server.level;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;
    /** The client this player is connected from. */
    public final LocalPlayer client;
    public ServerPlayer(ServerLevel level, LocalPlayer client) {
        super(level);
        this.client = client;
    }
    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }
}
