// Stand-in for Minecraft's Level: blocks, block entities and entities kept in maps.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
  public final boolean f_46443_;
  private final Map<BlockPos, BlockState> states = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
  public final List<Entity> entities = new ArrayList<>();
  /** Positions whose block entity reported a change to be saved (setChanged). */
  public final Set<BlockPos> unsaved = new HashSet<>();
  protected Level(boolean clientSide) { this.f_46443_ = clientSide; }
  public abstract List<? extends Player> m_6907_();
  public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
  public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
  public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
    BlockState old = m_8055_(pos);
    if (old.equals(state)) return false;
    if (state.m_60713_(Blocks.f_50016_)) states.remove(pos);
    else states.put(pos, state);
    // Calls onRemove on either side but never onPlace for the new state, and flag 1 updates no
    // neighbours, unlike Minecraft.
    old.m_60734_().m_6810_(old, this, pos, state, false);
    BlockEntity be = blockEntities.get(pos);
    if (be != null) be.m_155250_(state);
    else if (state.m_60734_() instanceof EntityBlock entityBlock) {
      BlockEntity created = entityBlock.m_142194_(pos, state);
      if (created != null) m_151523_(created);
    }
    if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
    return true;
  }
  public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
  public void m_151523_(BlockEntity be) {
    be.m_142339_(this);
    BlockEntity old = blockEntities.put(be.m_58899_(), be);
    if (old != null && old != be) old.m_7651_();
    be.onLoad();
  }
  public void m_46747_(BlockPos pos) {
    BlockEntity be = blockEntities.remove(pos);
    if (be != null) be.m_7651_();
  }
  public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
  public void m_151543_(BlockPos pos) { unsaved.add(pos); }
  public boolean m_7967_(Entity entity) { return entities.add(entity); }
}
