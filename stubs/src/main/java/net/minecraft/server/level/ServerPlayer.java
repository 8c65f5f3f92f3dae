// Stand-in for Minecraft's ServerPlayer. Its connection is the one client's LocalPlayer.
package net.minecraft.server.level;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
  private int containerCounter;
  public final LocalPlayer client;
  public ServerPlayer(ServerLevel level, LocalPlayer client) {
    super(level);
    this.client = client;
  }
  public int m_9217_() {
    containerCounter = containerCounter % 100 + 1;
    return containerCounter;
  }
  /** Host: a right-click with the main hand on a block's face: the block first, then the held item. */
  public InteractionResult useItemOn(BlockPos pos, Direction face) {
    BlockHitResult hit = new BlockHitResult(null, face, pos, false);
    BlockState state = m_9236_().m_8055_(pos);
    InteractionResult result = state.m_60734_().m_6227_(state, m_9236_(), pos, this, InteractionHand.MAIN_HAND, hit);
    ItemStack held = m_21120_(InteractionHand.MAIN_HAND);
    if (result != InteractionResult.PASS || held.m_41619_()) return result;
    return held.m_41720_().m_6225_(new UseOnContext(this, InteractionHand.MAIN_HAND, hit));
  }
  /** Host: breaking a block. This host has no loot tables, so only what the block drops itself drops. */
  public void destroyBlock(BlockPos pos) {
    BlockState state = m_9236_().m_8055_(pos);
    state.m_60734_().m_5707_(m_9236_(), pos, state, this);
    m_9236_().m_7471_(pos, false);
  }
}
