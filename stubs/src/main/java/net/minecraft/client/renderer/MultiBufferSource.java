// Stand-in for Minecraft's MultiBufferSource. BufferSource records every vertex, in order.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

public interface MultiBufferSource {
  VertexConsumer m_6299_(RenderType type);
  class BufferSource implements MultiBufferSource {
    public final List<BufferBuilder.Vertex> vertices = new ArrayList<>();
    @Override
    public VertexConsumer m_6299_(RenderType type) { return new BufferBuilder(type, vertices); }
  }
}
