// Stand-in for AE2's AEBaseItem.
package appeng.items;

import net.minecraft.world.item.Item;

public abstract class AEBaseItem extends Item {
  protected AEBaseItem(Properties properties) { super(properties); }
}
