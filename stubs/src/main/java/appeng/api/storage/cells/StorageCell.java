// Stand-in for AE2's StorageCell, with the storage methods a drive calls.
package appeng.api.storage.cells;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.*;

public interface StorageCell {
  CellState getStatus();
  long insert(AEKey what, long amount, Actionable mode, IActionSource source);
  long extract(AEKey what, long amount, Actionable mode, IActionSource source);
  void getAvailableStacks(KeyCounter out);
  void persist();
}
