// Stand-in for AE2's AEItemKey: an item and its NBT.
package appeng.api.stacks;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class AEItemKey extends AEKey {
  static final AEKeyType TYPE = new AEKeyType(new ResourceLocation("ae2", "i")) {
    @Override
    public AEKey loadKeyFromTag(CompoundTag tag) { return fromTag(tag); }
  };
  private final Item item;
  private final CompoundTag tag;
  private AEItemKey(Item item, CompoundTag tag) {
    this.item = item;
    this.tag = tag;
  }
  public static AEItemKey of(ItemStack stack) {
    return stack.m_41619_() ? null : new AEItemKey(stack.m_41720_(), stack.m_41782_() ? stack.m_41783_().m_6426_() : null);
  }
  public static AEItemKey of(ItemLike item) { return new AEItemKey(item.m_5456_(), null); }
  public static AEItemKey fromTag(CompoundTag tag) {
    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
    if (item == null) return null;
    return new AEItemKey(item, tag.m_128441_("tag") ? tag.m_128469_("tag").m_6426_() : null);
  }
  public ItemStack toStack() { return toStack(1); }
  public ItemStack toStack(int count) {
    ItemStack stack = new ItemStack(item, count);
    if (tag != null) stack.m_41751_(tag.m_6426_());
    return stack;
  }
  @Override
  public AEKeyType getType() { return TYPE; }
  @Override
  public CompoundTag toTag() {
    CompoundTag out = new CompoundTag();
    out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
    if (tag != null) out.m_128365_("tag", tag.m_6426_());
    return out;
  }
  /**
   * Gives the item's toString, unlike AE2, which shows the stack's hover name, so custom names and
   * translations do not appear here.
   */
  @Override
  public Component getDisplayName() { return Component.m_237113_(String.valueOf(item)); }
  @Override
  public boolean equals(Object o) {
    return o instanceof AEItemKey k && k.item == item && Objects.equals(k.tag, tag);
  }
  @Override
  public int hashCode() { return System.identityHashCode(item) * 31 + Objects.hashCode(tag); }
  @Override
  public String toString() { return String.valueOf(item); }
}
