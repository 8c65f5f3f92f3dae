// Stand-in for Minecraft's AbstractContainerMenu: slots, carried stack, and
// moveItemStackTo / stillValid as vanilla does them.
package net.minecraft.world.inventory;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
  public final int f_38840_;
  private final MenuType<?> menuType;
  private ItemStack carried = ItemStack.f_41583_;
  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    this.menuType = menuType;
    this.f_38840_ = containerId;
  }
  public MenuType<?> m_6772_() { return menuType; }
  protected Slot m_38897_(Slot slot) {
    slot.f_40219_ = f_38839_.size();
    f_38839_.add(slot);
    return slot;
  }
  public abstract boolean m_6875_(Player player);
  public abstract ItemStack m_7648_(Player player, int index);
  protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
    return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
        && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
  }
  /** Merges into matching stacks in [start, end), then into the first empty slot that takes it. */
  protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    if (stack.m_41741_() > 1) {
      for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
        Slot slot = f_38839_.get(i);
        ItemStack in = slot.m_7993_();
        if (in.m_41619_() || !ItemStack.m_150942_(stack, in)) continue;
        int max = Math.min(slot.m_6641_(), stack.m_41741_());
        int total = in.m_41613_() + stack.m_41613_();
        if (total <= max) {
          stack.m_41764_(0);
          in.m_41764_(total);
        } else if (in.m_41613_() < max) {
          stack.m_41774_(max - in.m_41613_());
          in.m_41764_(max);
        } else {
          continue;
        }
        slot.m_6654_();
        moved = true;
      }
    }
    for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
      Slot slot = f_38839_.get(i);
      if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
      ItemStack placed = stack.m_41777_();
      placed.m_41764_(Math.min(stack.m_41613_(), slot.m_5866_(stack)));
      stack.m_41774_(placed.m_41613_());
      slot.m_5852_(placed);
      moved = true;
      break;
    }
    return moved;
  }
  /** The client's copy is refreshed by sync packets in this host, so nothing is sent here. */
  public void m_38946_() {}
  /**
   * Gives the carried stack back through add, so what does not fit is lost, unlike Minecraft,
   * which drops the rest by the player.
   */
  public void m_6877_(Player player) {
    if (!carried.m_41619_()) player.m_150109_().m_36054_(carried);
    carried = ItemStack.f_41583_;
  }
  public ItemStack m_142621_() { return carried; }
  public void m_142503_(ItemStack stack) { carried = stack; }
}
