// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
  protected BlockBehaviour(Properties properties) {}
  public static class Properties {
    public static Properties m_284310_() { return new Properties(); }
    /**
     * The strength is ignored and nothing is stored, unlike Minecraft, where it sets the block's
     * hardness.
     */
    public Properties m_60978_(float strength) { return this; }
    public Properties m_60955_() { return this; }
  }
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
    return InteractionResult.PASS;
  }
  public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
    if (!newState.m_60713_(state.m_60734_())) level.m_46747_(pos);
  }
}
