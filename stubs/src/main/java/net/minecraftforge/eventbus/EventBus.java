// Stand-in for Forge's event bus: listeners by event type, called in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.*;

public final class EventBus implements IEventBus {
  private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {}
  private final List<Listener> listeners = new ArrayList<>();
  /** Registers the static @SubscribeEvent methods of a class. */
  @Override
  public void register(Object target) {
    // Only a Class target works. An instance throws ClassCastException, where Forge registers its
    // non-static methods.
    for (Method m : ((Class<?>) target).getDeclaredMethods()) {
      SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
      if (sub == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
      m.setAccessible(true);
      listeners.add(new Listener(sub.priority(), m.getParameterTypes()[0], e -> {
        try {
          m.invoke(null, e);
        } catch (IllegalAccessException ex) {
          throw new IllegalStateException(ex);
        } catch (InvocationTargetException ex) {
          throw ex.getCause() instanceof RuntimeException r ? r : new IllegalStateException(ex.getCause());
        }
      }));
    }
  }
  /**
  * Forge reads the lambda's event type from its generic signature; this host calls the listener with
  * every event and skips those its parameter cast refuses.
  */
  @Override
  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(Consumer<T> listener) {
    listeners.add(new Listener(EventPriority.NORMAL, null, e -> {
      try {
        ((Consumer<Event>) listener).accept(e);
      } catch (ClassCastException ex) {
        if (ex.getMessage() == null || !ex.getMessage().startsWith("class " + e.getClass().getName() + " cannot be cast")) throw ex;
      }
    }));
  }
  @Override
  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> listener) {
    listeners.add(new Listener(priority, eventType, e -> listener.accept((T) e)));
  }
  @Override
  public boolean post(Event event) {
    listeners.stream().sorted(Comparator.comparing(Listener::priority))
        .filter(l -> l.type() == null || l.type().isInstance(event))
        .forEach(l -> l.call().accept(event));
    // This is always false because cancellation isn't tracked, unlike Forge.
    return false;
  }
}
