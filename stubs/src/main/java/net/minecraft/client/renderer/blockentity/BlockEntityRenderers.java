// Stand-in for Minecraft's BlockEntityRenderers: renderer providers by block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.*;

import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderers {
  private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
  public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
    PROVIDERS.put(type, provider);
  }
  /**
   * Not in vanilla, which builds its renderers through createEntityRenderers.
   */
  public static Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers() {
    return Collections.unmodifiableMap(PROVIDERS);
  }
}
