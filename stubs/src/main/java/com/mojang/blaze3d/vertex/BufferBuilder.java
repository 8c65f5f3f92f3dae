// Stand-in for Minecraft's BufferBuilder: keeps each finished vertex instead of uploading it.
package com.mojang.blaze3d.vertex;

import java.util.List;

import net.minecraft.client.renderer.RenderType;

public class BufferBuilder implements VertexConsumer {
  public record Vertex(RenderType type, float x, float y, float z, float r, float g, float b, float a,
            float u, float v, int overlay, int light) {}
  private final RenderType type;
  private final List<Vertex> out;
  private float x, y, z, r = 1, g = 1, b = 1, a = 1, u, v;
  private int overlay, light;
  public BufferBuilder(RenderType type, List<Vertex> out) {
    this.type = type;
    this.out = out;
  }
  @Override
  public VertexConsumer m_5483_(double x, double y, double z) {
    this.x = (float) x;
    this.y = (float) y;
    this.z = (float) z;
    return this;
  }
  @Override
  public VertexConsumer m_85950_(float r, float g, float b, float a) {
    this.r = r;
    this.g = g;
    this.b = b;
    this.a = a;
    return this;
  }
  @Override
  public VertexConsumer m_7421_(float u, float v) {
    this.u = u;
    this.v = v;
    return this;
  }
  @Override
  public VertexConsumer m_86008_(int overlay) {
    this.overlay = overlay;
    return this;
  }
  @Override
  public VertexConsumer m_85969_(int light) {
    this.light = light;
    return this;
  }
  /**
   * Drops the normal, unlike Minecraft's BufferBuilder, which writes it into the vertex when its
   * format has a normal element.
   */
  @Override
  public VertexConsumer m_5601_(float x, float y, float z) { return this; }
  @Override
  public void m_5752_() { out.add(new Vertex(type, x, y, z, r, g, b, a, u, v, overlay, light)); }
}
