// Stand-in for Minecraft's GuiGraphics: records each draw, with the colour set at the time.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public class GuiGraphics {
  /** op is text, tooltip, sprite, blit or fill; what is the component(s), sprite or texture. */
  public record Drawn(String op, Object what, int x, int y, int colour) {}
  public final List<Drawn> drawn = new ArrayList<>();
  private int colour = 0xFFFFFFFF;
  public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
    drawn.add(new Drawn("text", text, x, y, colour));
    return x + font.m_92852_(text);
  }
  public void m_280666_(Font font, List<Component> lines, int x, int y) {
    drawn.add(new Drawn("tooltip", lines, x, y, colour));
  }
  public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {
    drawn.add(new Drawn("tooltip", lines, x, y, colour));
  }
  public void m_280246_(float r, float g, float b, float a) {
    // Packs the tint into ARGB for recording, where vanilla sets the shader colour.
    colour = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
  }
  public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
    drawn.add(new Drawn("sprite", sprite, x, y, colour));
  }
  public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    drawn.add(new Drawn("blit", texture, x, y, colour));
  }
  public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
    // Only the first corner is recorded; vanilla fills the whole rectangle.
    drawn.add(new Drawn("fill", null, x1, y1, colour));
  }
}
