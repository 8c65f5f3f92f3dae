// Stand-in for Minecraft's BlockPlaceContext: places against the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
  public BlockPlaceContext(UseOnContext context) { super(context.player, context.hand, context.hit); }
  @Override
  public BlockPos m_8083_() { return hit.m_82425_().m_121945_(hit.m_82434_()); }
}
