// Stand-in for Mekanism's Chemical: an id, a tint and an
// icon. Each kind keeps the chemicals made of it by id, as Mekanism's registries do.
package mekanism.api.chemical;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class Chemical<CHEMICAL extends Chemical<CHEMICAL>> {
  private static final Map<String, Map<ResourceLocation, Chemical<?>>> REGISTRY = new HashMap<>();
  private final ResourceLocation id;
  private final int tint;
  private final ResourceLocation icon;
  /** The tint is ARGB. A chemical with a null id is its kind's empty chemical and is not registered. */
  protected Chemical(ResourceLocation id, int tint, ResourceLocation icon) {
    this.id = id;
    this.tint = tint;
    this.icon = icon;
    if (id != null) REGISTRY.computeIfAbsent(kind(), k -> new HashMap<>()).put(id, this);
  }
  public static Chemical<?> byId(String kind, ResourceLocation id) {
    return REGISTRY.getOrDefault(kind, Map.of()).get(id);
  }
  public abstract String kind();
  public abstract ChemicalStack<CHEMICAL> createStack(long amount);
  public ResourceLocation getRegistryName() { return id; }
  public boolean isEmptyType() { return id == null; }
  public int getTint() { return tint; }
  public ResourceLocation getIcon() { return icon; }
  public String getTranslationKey() {
    return isEmptyType() ? kind() + ".mekanism.empty" : kind() + "." + id.m_135827_() + "." + id.m_135815_();
  }
  public Component getTextComponent() { return Component.m_237115_(getTranslationKey()); }
  @Override
  public String toString() { return kind() + " " + id; }
}
