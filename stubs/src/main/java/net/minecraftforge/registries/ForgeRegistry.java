// Stand-in for Forge's ForgeRegistry: ids to values, in registration order.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
  private final ResourceLocation name;
  private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
  ForgeRegistry(String name) { this.name = new ResourceLocation(name); }
  public void register(ResourceLocation key, V value) {
    if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key);
  }
  @Override
  public ResourceLocation getRegistryName() { return name; }
  @Override
  public V getValue(ResourceLocation key) { return entries.get(key); }
  @Override
  public ResourceLocation getKey(V value) {
    for (Map.Entry<ResourceLocation, V> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
    return null;
  }
  @Override
  public Map<ResourceLocation, V> getEntries() { return Collections.unmodifiableMap(entries); }
}
