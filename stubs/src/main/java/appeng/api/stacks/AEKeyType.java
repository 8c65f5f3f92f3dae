// Stand-in for AE2's AEKeyType: a kind of key, found by id.
package appeng.api.stacks;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public abstract class AEKeyType {
  private static final Map<ResourceLocation, AEKeyType> TYPES = new HashMap<>();
  private final ResourceLocation id;
  protected AEKeyType(ResourceLocation id) {
    this.id = id;
    // Self-registers on construction; AE2 registers through AEKeyTypes.register instead.
    TYPES.put(id, this);
  }
  public static AEKeyType fromId(ResourceLocation id) { return TYPES.get(id); }
  public static AEKeyType items() { return AEItemKey.TYPE; }
  public ResourceLocation getId() { return id; }
  public abstract AEKey loadKeyFromTag(CompoundTag tag);
}
