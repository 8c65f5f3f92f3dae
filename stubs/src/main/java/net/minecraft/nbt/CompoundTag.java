// Stand-in for Minecraft's CompoundTag: named values, with a binary form for packets.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Object> values = new LinkedHashMap<>();
  public Tag m_128365_(String key, Tag tag) {
    values.put(key, tag);
    return tag;
  }
  public void m_128356_(String key, long value) { values.put(key, value); }
  public long m_128454_(String key) { return values.get(key) instanceof Long l ? l : 0L; }
  public void m_128359_(String key, String value) { values.put(key, value); }
  public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
  /**
   * Kept as a Boolean here; vanilla stores a byte tag holding 1 or 0.
   */
  public void m_128379_(String key, boolean value) { values.put(key, value); }
  public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
  public boolean m_128441_(String key) { return values.containsKey(key); }
  public CompoundTag m_128469_(String key) {
    return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
  }
  public boolean m_128456_() { return values.isEmpty(); }
  public void m_128473_(String key) { values.remove(key); }
  public CompoundTag m_6426_() {
    CompoundTag copy = new CompoundTag();
    values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag c ? c.m_6426_() : v));
    return copy;
  }
  private static int idOf(Object v) {
    return v instanceof Boolean ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4
        : v instanceof String ? 8 : v instanceof CompoundTag ? 10 : 0;
  }
  public void write(DataOutput out) throws IOException {
    for (Map.Entry<String, Object> e : values.entrySet()) {
      Object v = e.getValue();
      out.writeByte(idOf(v));
      out.writeUTF(e.getKey());
      if (v instanceof Boolean b) out.writeBoolean(b);
      else if (v instanceof Integer i) out.writeInt(i);
      else if (v instanceof Long l) out.writeLong(l);
      else if (v instanceof String s) out.writeUTF(s);
      else ((CompoundTag) v).write(out);
    }
    out.writeByte(0);
  }
  /**
   * Reads with no byte or depth limit, unlike vanilla's accounted reading.
   */
  public static CompoundTag read(DataInput in) throws IOException {
    CompoundTag tag = new CompoundTag();
    for (int id = in.readByte(); id != 0; id = in.readByte()) {
      String key = in.readUTF();
      tag.values.put(key, switch (id) {
        case 1 -> in.readBoolean();
        case 3 -> in.readInt();
        case 4 -> in.readLong();
        case 8 -> in.readUTF();
        default -> read(in);
      });
    }
    return tag;
  }
  @Override
  public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
  @Override
  public int hashCode() { return values.hashCode(); }
}
