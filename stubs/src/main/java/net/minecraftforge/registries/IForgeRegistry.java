// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Far fewer methods than Forge's.
 */
public interface IForgeRegistry<V> {
  ResourceLocation getRegistryName();
  V getValue(ResourceLocation key);
  ResourceLocation getKey(V value);
  Map<ResourceLocation, V> getEntries();
}
