// Stand-in for Minecraft's InventoryMenu: the menu a player has when no other is open.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
  public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
  /**
   * No slots are added, while Minecraft's inventory menu has 46.
   */
  public InventoryMenu(Inventory inventory) { super(null, 0); }
  @Override
  public boolean m_6875_(Player player) { return true; }
  @Override
  public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
