// Stand-in for AE2's CellConfig: a cell's partition slots,
// kept in its item's NBT under "config".
package appeng.items.contents;

import java.util.function.Predicate;

import appeng.api.stacks.AEKey;
import appeng.util.ConfigInventory;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class CellConfig {
  public static ConfigInventory create(Predicate<AEKey> filter, ItemStack is, int size) {
    ConfigInventory[] inv = new ConfigInventory[1];
    inv[0] = new ConfigInventory(filter, size, () -> {
      CompoundTag saved = new CompoundTag();
      for (int i = 0; i < size; i++) {
        if (inv[0].getKey(i) != null) saved.m_128365_(String.valueOf(i), inv[0].getKey(i).toTagGeneric());
      }
      is.m_41784_().m_128365_("config", saved);
    });
    CompoundTag saved = is.m_41782_() ? is.m_41783_().m_128469_("config") : new CompoundTag();
    for (int i = 0; i < size; i++) {
      if (saved.m_128441_(String.valueOf(i))) inv[0].load(i, AEKey.fromTagGeneric(saved.m_128469_(String.valueOf(i))));
    }
    return inv[0];
  }
}
