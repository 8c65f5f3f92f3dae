// Stand-in for Forge's NetworkHooks: opens the server menu, then, as the client does on
// the open-screen packet, the client's menu from the extra data and its screen.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
  public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
    openScreen(player, provider, buf -> buf.m_130064_(pos));
  }
  public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
    if (player.f_36096_ != player.f_36095_) player.m_6915_();
    int id = player.m_9217_();
    AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
    if (menu == null) return;
    FriendlyByteBuf extra = new FriendlyByteBuf();
    // No size check, unlike Forge, which rejects extra data over 32600 bytes.
    extraDataWriter.accept(extra);
    player.f_36096_ = menu;
    LocalPlayer client = player.client;
    if (client != null && client == Minecraft.m_91087_().f_91074_) {
      MenuScreens.openScreen(menu.m_6772_(), Minecraft.m_91087_(), id, provider.m_5446_(), new FriendlyByteBuf(extra.array()));
    }
  }
}
