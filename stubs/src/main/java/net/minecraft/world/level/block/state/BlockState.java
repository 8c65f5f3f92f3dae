// Stand-in for Minecraft's BlockState: a block with property values, compared by value.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
  private final Block block;
  private final Map<Property<?>, Comparable<?>> values;
  BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    this.block = block;
    this.values = values;
  }
  /**
   * Minecraft rejects a value outside the property's list and returns a shared state instance;
   * this stub accepts any value and builds a new state on each call.
   */
  public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.m_61708_());
    Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
    changed.put(property, value);
    return new BlockState(block, changed);
  }
  public <T extends Comparable<T>> boolean m_61138_(Property<T> property) { return values.containsKey(property); }
  @SuppressWarnings("unchecked")
  public <T extends Comparable<T>> T m_61143_(Property<T> property) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.m_61708_());
    return (T) values.get(property);
  }
  public boolean m_60713_(Block other) { return block == other; }
  public Block m_60734_() { return block; }
  @Override
  public boolean equals(Object o) {
    return o instanceof BlockState s && s.block == block && s.values.equals(values);
  }
  @Override
  public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
  @Override
  public String toString() { return block + values.toString(); }
}
