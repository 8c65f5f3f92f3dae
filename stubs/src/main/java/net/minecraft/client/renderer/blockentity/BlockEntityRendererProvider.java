// Stand-in for Minecraft's BlockEntityRendererProvider.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
  BlockEntityRenderer<T> m_173570_(Context context);
  /**
   * Holds only the dispatcher, unlike vanilla's fuller context.
   */
  class Context {
    private final BlockEntityRenderDispatcher dispatcher;
    public Context(BlockEntityRenderDispatcher dispatcher) { this.dispatcher = dispatcher; }
    public BlockEntityRenderDispatcher m_173581_() { return dispatcher; }
  }
}
