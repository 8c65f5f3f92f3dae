// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
  protected final StateDefinition<Block, BlockState> f_49792_;
  private BlockState defaultState;
  public Block(Properties properties) {
    super(properties);
    StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
    m_7926_(builder);
    f_49792_ = builder.create();
    defaultState = f_49792_.m_61090_();
  }
  protected final void m_49959_(BlockState state) { defaultState = state; }
  public final BlockState m_49966_() { return defaultState; }
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
  public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }
  public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
  public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {}
  public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
    // Minecraft also skips the drop when the block-drop game rule is off and offsets the entity
    // randomly inside the block; this stub drops the stack exactly at the given position.
    if (!level.f_46443_ && !stack.m_41619_()) level.m_7967_(new ItemEntity(level, pos, stack));
  }
  @Override
  public Item m_5456_() { return Item.f_41373_.get(this); }
  @Override
  public String toString() {
    Object key = ForgeRegistries.BLOCKS.getKey(this);
    return key != null ? key.toString() : super.toString();
  }
}
