// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
  /** Registers the static @SubscribeEvent methods of a class. */
  void register(Object target);
  <T extends Event> void addListener(Consumer<T> listener);
  <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> listener);
  boolean post(Event event);
}
