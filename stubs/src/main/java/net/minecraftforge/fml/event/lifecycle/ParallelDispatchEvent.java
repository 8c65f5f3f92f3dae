// Stand-in for Forge's ParallelDispatchEvent: queued work runs after every mod had the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
  private final List<Runnable> queue;
  public ParallelDispatchEvent(List<Runnable> queue) { this.queue = queue; }
  public CompletableFuture<Void> enqueueWork(Runnable work) {
    CompletableFuture<Void> done = new CompletableFuture<>();
    queue.add(() -> {
      work.run();
      done.complete(null);
    });
    return done;
  }
}
