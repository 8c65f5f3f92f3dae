// Stand-in for Forge's NetworkRegistry: the channels the mods made.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
  private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();
  public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                        Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
    String version = networkProtocolVersion.get();
    if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
      throw new IllegalStateException("Channel " + name + " refuses its own version " + version);
    }
    SimpleChannel channel = new SimpleChannel(name);
    // Replaces a same-named channel; Forge rejects duplicate names.
    CHANNELS.put(name, channel);
    return channel;
  }
  public static Map<ResourceLocation, SimpleChannel> channels() { return Collections.unmodifiableMap(CHANNELS); }
}
