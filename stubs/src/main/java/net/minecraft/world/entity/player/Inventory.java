// Stand-in for Minecraft's player Inventory: 36 slots, 0 to 8 the hotbar, and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
  public final Player f_35978_;
  public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
  public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
  public int f_35977_;
  public Inventory(Player player) { this.f_35978_ = player; }
  public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
  @Override
  public int m_6643_() { return f_35974_.size(); }
  @Override
  public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }
  @Override
  public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }
  @Override
  public void m_6596_() {}
  /**
   * Tops up in index order; Minecraft tries the selected slot and off hand first.
   */
  public boolean m_36054_(ItemStack stack) {
    for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
      ItemStack in = f_35974_.get(i);
      if (!in.m_41619_() && ItemStack.m_150942_(in, stack)) {
        int moved = Math.min(stack.m_41613_(), in.m_41741_() - in.m_41613_());
        in.m_41769_(moved);
        stack.m_41774_(moved);
      }
    }
    for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
      if (f_35974_.get(i).m_41619_()) {
        f_35974_.set(i, stack.m_41777_());
        stack.m_41764_(0);
      }
    }
    return stack.m_41619_();
  }
}
