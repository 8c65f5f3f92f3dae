// Stand-in for Minecraft's BlockEntity with Forge's hooks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity implements ICapabilityProvider {
  private final BlockEntityType<?> type;
  protected Level f_58857_;
  protected final BlockPos f_58858_;
  private BlockState blockState;
  private boolean removed;
  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    this.type = type;
    this.f_58858_ = pos;
    this.blockState = state;
  }
  public void m_142339_(Level level) { this.f_58857_ = level; }
  public void m_142466_(CompoundTag tag) {}
  protected void m_183515_(CompoundTag tag) {}
  public final CompoundTag m_187482_() {
    CompoundTag tag = new CompoundTag();
    m_183515_(tag);
    return tag;
  }
  /**
   * Minecraft also updates neighbouring comparators when the state is not air; this stub only
   * notifies the level.
   */
  public void m_6596_() { if (f_58857_ != null) f_58857_.m_151543_(f_58858_); }
  public void m_7651_() { removed = true; }
  public boolean m_58901_() { return removed; }
  public BlockPos m_58899_() { return f_58858_; }
  public BlockState m_58900_() { return blockState; }
  public void m_155250_(BlockState state) { this.blockState = state; }
  public BlockEntityType<?> m_58903_() { return type; }
  public Packet<ClientGamePacketListener> m_58483_() { return null; }
  public CompoundTag m_5995_() { return new CompoundTag(); }
  public void onLoad() {}
  @Override
  public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
}
