// Stand-in for an AE2 grid: the nodes of one level, as if cabled together, powered
// when the run says so. A change of power tells every node's listener.
package appeng.me;

import java.util.*;

import net.minecraft.world.level.Level;

public class Grid {
  private static final Map<Level, Grid> GRIDS = new WeakHashMap<>();
  final List<ManagedGridNode<?>> nodes = new ArrayList<>();
  private boolean powered;
  public static synchronized Grid of(Level level) { return GRIDS.computeIfAbsent(level, l -> new Grid()); }
  public boolean isPowered() { return powered; }
  public void setPowered(boolean powered) {
    if (this.powered == powered) return;
    this.powered = powered;
    new ArrayList<>(nodes).forEach(ManagedGridNode::powerChanged);
  }
}
