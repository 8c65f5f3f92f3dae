// Stand-in for Minecraft's BlockEntityRenderDispatcher: one renderer per type, made from
// its registered provider on first use.
package net.minecraft.client.renderer.blockentity;

import java.util.*;

import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderDispatcher {
  private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
  @SuppressWarnings("unchecked")
  public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
    BlockEntityType<?> type = blockEntity.m_58903_();
    BlockEntityRendererProvider<?> provider = BlockEntityRenderers.providers().get(type);
    if (provider == null) return null;
    return (BlockEntityRenderer<E>) renderers.computeIfAbsent(type,
        t -> provider.m_173570_(new BlockEntityRendererProvider.Context(this)));
  }
}
