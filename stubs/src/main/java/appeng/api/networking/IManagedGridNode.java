// Stand-in for AE2's IManagedGridNode.
package appeng.api.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface IManagedGridNode {
  IManagedGridNode setInWorldNode(boolean inWorld);
  IManagedGridNode setIdlePowerUsage(double power);
  void create(Level level, BlockPos pos);
  void destroy();
  IGridNode getNode();
  boolean isOnline();
}
