// Stand-in for Minecraft's TextureAtlasSprite: each sprite named gets its own 1/16 cell of
// its atlas, in the order first asked for.
package net.minecraft.client.renderer.texture;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class TextureAtlasSprite {
  private static final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> ATLASES = new LinkedHashMap<>();
  private final ResourceLocation name;
  private final float u0, v0;
  private TextureAtlasSprite(ResourceLocation name, int cell) {
    this.name = name;
    this.u0 = (cell % 16) / 16f;
    this.v0 = (cell / 16) / 16f;
  }
  public static synchronized TextureAtlasSprite of(ResourceLocation atlas, ResourceLocation name) {
    Map<ResourceLocation, TextureAtlasSprite> sprites = ATLASES.computeIfAbsent(atlas, a -> new LinkedHashMap<>());
    // Any unknown name gets the next free cell, where a real atlas returns its missing sprite.
    return sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(n, sprites.size()));
  }
  public ResourceLocation name() { return name; }
  public float m_118409_() { return u0; }
  public float m_118410_() { return u0 + 1 / 16f; }
  public float m_118411_() { return v0; }
  public float m_118412_() { return v0 + 1 / 16f; }
  @Override
  public String toString() { return "sprite " + name; }
}
