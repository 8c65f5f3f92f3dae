// Stand-in for Minecraft's ItemStack with Forge's capability lookup.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;

public final class ItemStack implements ICapabilityProvider {
  public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
  private final Item item;
  private int count;
  private CompoundTag tag;
  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.m_5456_();
    this.count = count;
  }
  public Item m_41720_() { return item; }
  public boolean m_41619_() { return this == f_41583_ || item == null || count <= 0; }
  public int m_41613_() { return m_41619_() ? 0 : count; }
  public void m_41764_(int count) { this.count = count; }
  public void m_41774_(int amount) { count -= amount; }
  public void m_41769_(int amount) { count += amount; }
  public int m_41741_() { return item == null ? 64 : item.m_41459_(); }
  public ItemStack m_41777_() {
    if (m_41619_()) return f_41583_;
    ItemStack copy = new ItemStack(item, count);
    if (tag != null) copy.tag = tag.m_6426_();
    return copy;
  }
  public boolean m_41782_() { return tag != null; }
  public CompoundTag m_41783_() { return tag; }
  public CompoundTag m_41784_() {
    if (tag == null) tag = new CompoundTag();
    return tag;
  }
  public void m_41751_(CompoundTag tag) { this.tag = tag; }
  public static boolean m_150942_(ItemStack a, ItemStack b) {
    return a.item == b.item && Objects.equals(a.tag, b.tag);
  }
  @Override
  public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
    // Asks the item for a fresh provider on each lookup, unlike Forge, which makes one when the
    // stack is built and keeps it.
    ICapabilityProvider provider = m_41619_() ? null : item.initCapabilities(this, null);
    return provider == null ? LazyOptional.empty() : provider.getCapability(cap, side);
  }
  @Override
  public String toString() { return m_41613_() + " " + item; }
}
