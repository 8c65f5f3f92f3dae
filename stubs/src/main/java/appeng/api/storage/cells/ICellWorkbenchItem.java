// Stand-in for AE2's ICellWorkbenchItem: a cell the cell
// workbench can partition.
package appeng.api.storage.cells;

import appeng.api.config.FuzzyMode;
import appeng.util.ConfigInventory;

import net.minecraft.world.item.ItemStack;

public interface ICellWorkbenchItem {
  ConfigInventory getConfigInventory(ItemStack is);
  FuzzyMode getFuzzyMode(ItemStack is);
  void setFuzzyMode(ItemStack is, FuzzyMode mode);
}
