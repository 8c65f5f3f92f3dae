// Stand-in for Minecraft's Player: inventory, open menu and game mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  public final InventoryMenu f_36095_ = new InventoryMenu(inventory);
  public AbstractContainerMenu f_36096_ = f_36095_;
  public boolean creative;
  protected Player(Level level) { super(level); }
  public Inventory m_150109_() { return inventory; }
  public boolean m_7500_() { return creative; }
  @Override
  public ItemStack m_21120_(InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
  }
  public void m_6915_() {
    f_36096_.m_6877_(this);
    f_36096_ = f_36095_;
  }
}
