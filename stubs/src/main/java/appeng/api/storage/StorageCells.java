// Stand-in for AE2's StorageCells: the cell handlers a
// drive asks, in registration order.
package appeng.api.storage;

import java.util.*;

import appeng.api.storage.cells.*;

import net.minecraft.world.item.ItemStack;

public final class StorageCells {
  private static final List<ICellHandler> HANDLERS = new ArrayList<>();
  /**
   * A repeated handler is ignored here; AE2 throws.
   */
  public static synchronized void addCellHandler(ICellHandler handler) {
    if (!HANDLERS.contains(handler)) HANDLERS.add(handler);
  }
  public static List<ICellHandler> handlers() { return Collections.unmodifiableList(HANDLERS); }
  public static ICellHandler getHandler(ItemStack stack) {
    return HANDLERS.stream().filter(h -> h.isCell(stack)).findFirst().orElse(null);
  }
  public static StorageCell getCellInventory(ItemStack stack, ISaveProvider host) {
    ICellHandler handler = getHandler(stack);
    return handler == null ? null : handler.getCellInventory(stack, host);
  }
}
