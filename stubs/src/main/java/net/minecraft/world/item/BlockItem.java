// Stand-in for Minecraft's BlockItem: places its block as vanilla does, without sounds.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
  private final Block block;
  public BlockItem(Block block, Properties properties) {
    super(properties);
    this.block = block;
    f_41373_.put(block, this);
  }
  public Block m_40614_() { return block; }
  @Override
  public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }
  public InteractionResult m_40576_(BlockPlaceContext context) {
    Level level = context.m_43725_();
    BlockPos pos = context.m_8083_();
    BlockState state = block.m_5573_(context);
    // No replaceability or survival check, unlike Minecraft, which fails placement then.
    if (state == null || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
    ItemStack stack = context.m_43722_();
    Player player = context.m_43723_();
    // Copies no block-entity data from the stack first, unlike Minecraft.
    block.m_6402_(level, pos, state, player, stack);
    if (!player.m_7500_()) stack.m_41774_(1);
    return InteractionResult.m_19078_(level.f_46443_);
  }
}
