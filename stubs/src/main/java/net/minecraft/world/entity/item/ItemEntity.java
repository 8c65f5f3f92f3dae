// Stand-in for Minecraft's ItemEntity: an item dropped in the level.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
  private final ItemStack stack;
  public ItemEntity(Level level, BlockPos pos, ItemStack stack) {
    super(level);
    this.stack = stack;
    m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
  }
  public ItemStack m_32055_() { return stack; }
}
