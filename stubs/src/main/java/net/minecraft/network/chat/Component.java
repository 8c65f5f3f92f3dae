// Stand-in for Minecraft's Component: literal or translatable text with siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
  static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
  static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
  MutableComponent m_6881_();
  Style m_7383_();
  List<Component> m_7360_();
}
