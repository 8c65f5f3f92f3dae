// Stand-in for AE2's ManagedGridNode: a block's node,
// which exists between create and destroy and is online while its grid is powered.
package appeng.me;

import appeng.api.networking.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ManagedGridNode<T> implements IManagedGridNode, IGridNode {
  private final T owner;
  private final IGridNodeListener<? super T> listener;
  private Grid grid;
  public ManagedGridNode(T owner, IGridNodeListener<? super T> listener) {
    this.owner = owner;
    this.listener = listener;
  }
  /**
   * Ignores the flag, as the next setter ignores the idle draw; AE2 keeps both for the node it
   * creates.
   */
  @Override
  public IManagedGridNode setInWorldNode(boolean inWorld) { return this; }
  @Override
  public IManagedGridNode setIdlePowerUsage(double power) { return this; }
  @Override
  public void create(Level level, BlockPos pos) {
    if (grid != null) return;
    grid = Grid.of(level);
    grid.nodes.add(this);
  }
  @Override
  public void destroy() {
    if (grid == null) return;
    grid.nodes.remove(this);
    grid = null;
  }
  @Override
  public IGridNode getNode() { return grid == null ? null : this; }
  @Override
  public boolean isPowered() { return grid != null && grid.isPowered(); }
  @Override
  public boolean isOnline() { return isPowered(); }
  void powerChanged() { listener.onStateChanged(owner, this, IGridNodeListener.State.POWER); }
}
