// Stand-in for Minecraft's RenderType: a named way of drawing a texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
  public static RenderType m_110470_(ResourceLocation texture) {
    return new RenderType("entity_translucent_cull", texture);
  }
  public static RenderType m_110451_() { return new RenderType("solid", null); }
}
