// Stand-in for Forge's SimpleChannel: each packet is encoded to bytes and decoded before
// its handler runs, on the server for the client's player, or on the one client.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
  private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
               Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
               Optional<NetworkDirection> direction) {}
  private final ResourceLocation name;
  private final List<Message<?>> messages = new ArrayList<>();
  public SimpleChannel(ResourceLocation name) { this.name = name; }
  public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                  Function<FriendlyByteBuf, M> decoder,
                  BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                  Optional<NetworkDirection> direction) {
    // The index is stored but never used for routing; Forge writes it on the wire as the packet's
    // discriminator.
    messages.add(new Message<>(index, type, encoder, decoder, handler, direction));
  }
  public List<String> describe() {
    return messages.stream().map(m -> m.index() + " " + m.type().getSimpleName() + " "
        + m.direction().map(Enum::name).orElse("ANY")).toList();
  }
  public <M> void sendToServer(M message) {
    LocalPlayer player = Minecraft.m_91087_().f_91074_;
    if (player != null) deliver(message, NetworkDirection.PLAY_TO_SERVER, player.server);
  }
  public <M> void send(PacketDistributor.PacketTarget target, M message) {
    // Only the one client of this host is connected; packets for players without it go nowhere.
    if (target.player().client == Minecraft.m_91087_().f_91074_) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
  }
  @SuppressWarnings("unchecked")
  private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
    Message<M> m = (Message<M>) messages.stream().filter(x -> x.type() == message.getClass()).findFirst()
        .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name));
    if (m.direction().isPresent() && m.direction().get() != direction) {
      throw new IllegalStateException(m.type().getSimpleName() + " sent the wrong way: " + direction);
    }
    FriendlyByteBuf out = new FriendlyByteBuf();
    m.encoder().accept(message, out);
    M decoded = m.decoder().apply(new FriendlyByteBuf(out.array()));
    NetworkEvent.Context context = new NetworkEvent.Context(sender);
    // The handler runs at once on the sending thread; Forge runs it later on the receiving side's
    // network thread.
    m.handler().accept(decoded, () -> context);
  }
}
