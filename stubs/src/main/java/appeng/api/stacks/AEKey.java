// Stand-in for AE2's AEKey: what a storage holds.
package appeng.api.stacks;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AEKey {
  public abstract AEKeyType getType();
  public abstract CompoundTag toTag();
  public abstract Component getDisplayName();
  public final CompoundTag toTagGeneric() {
    CompoundTag tag = toTag();
    tag.m_128359_("#c", getType().getId().toString());
    return tag;
  }
  public static AEKey fromTagGeneric(CompoundTag tag) {
    AEKeyType type = AEKeyType.fromId(new ResourceLocation(tag.m_128461_("#c")));
    return type == null ? null : type.loadKeyFromTag(tag);
  }
  @Override
  public abstract boolean equals(Object o);
  @Override
  public abstract int hashCode();
}
