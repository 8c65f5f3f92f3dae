// Stand-in for Minecraft's MutableComponent. Translatable keys resolve through Language.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
  private final String text;
  private final String key;
  private Style style = Style.EMPTY;
  private final List<Component> siblings = new ArrayList<>();
  MutableComponent(String text, String key) {
    this.text = text;
    this.key = key;
  }
  public MutableComponent m_7220_(Component sibling) {
    siblings.add(sibling);
    return this;
  }
  public MutableComponent m_130946_(String literal) { return m_7220_(Component.m_237113_(literal)); }
  /**
   * Replaces the style with one holding only this formatting, unlike Minecraft, which merges it
   * into the current style.
   */
  public MutableComponent m_130940_(ChatFormatting formatting) {
    style = new Style(formatting);
    return this;
  }
  @Override
  public MutableComponent m_6881_() {
    MutableComponent copy = new MutableComponent(text, key);
    copy.style = style;
    copy.siblings.addAll(siblings);
    return copy;
  }
  @Override
  public Style m_7383_() { return style; }
  @Override
  public List<Component> m_7360_() { return siblings; }
  @Override
  public String getString() {
    StringBuilder sb = new StringBuilder(text != null ? text : Language.getInstance().m_6834_(key));
    siblings.forEach(s -> sb.append(s.getString()));
    return sb.toString();
  }
  @Override
  public String toString() { return getString(); }
}
