// Stand-in for Minecraft's Font: 6 pixels a character, and a record of what it drew.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.*;

import org.joml.Matrix4f;

public class Font {
  public final int f_92710_ = 9;
  public record Drawn(Component text, float x, float y, int colour, Matrix4f pose, int light) {}
  public final List<Drawn> drawn = new ArrayList<>();
  public enum DisplayMode {
    NORMAL, SEE_THROUGH, POLYGON_OFFSET
  }
  public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }
  /**
   * Counts every character, formatting codes included; vanilla skips codes and measures glyphs.
   */
  public int m_92895_(String text) { return text.length() * 6; }
  public int m_272077_(Component text, float x, float y, int colour, boolean shadow, Matrix4f pose,
            MultiBufferSource buffer, DisplayMode mode, int background, int light) {
    drawn.add(new Drawn(text, x, y, colour, new Matrix4f(pose), light));
    return (int) x + m_92852_(text);
  }
}
