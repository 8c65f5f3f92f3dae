// Stand-in for Forge's DeferredRegister: entries are made when their registry's turn comes.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
  private final ForgeRegistry<T> registry;
  private final String modid;
  private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
  private DeferredRegister(ForgeRegistry<T> registry, String modid) {
    this.registry = registry;
    this.modid = modid;
  }
  public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
    return new DeferredRegister<>((ForgeRegistry<B>) registry, modid);
  }
  @SuppressWarnings("unchecked")
  public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
    for (ForgeRegistry<?> r : ForgeRegistries.ALL) {
      if (r.getRegistryName().equals(key.location())) return new DeferredRegister<>((ForgeRegistry<B>) r, modid);
    }
    // Only the five listed registries are found; Forge accepts any registry key.
    throw new IllegalArgumentException("No registry " + key.location());
  }
  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
    // A repeated name fails only later, in ForgeRegistry.register; Forge's DeferredRegister throws
    // here at once.
    RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
    entries.put(object, supplier);
    return object;
  }
  public void register(IEventBus bus) {
    bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::onRegister);
  }
  @SuppressWarnings("unchecked")
  private void onRegister(RegisterEvent event) {
    if (event.getForgeRegistry() != registry) return;
    entries.forEach((object, supplier) -> {
      T value = supplier.get();
      registry.register(object.getId(), value);
      ((RegistryObject<T>) object).value = value;
    });
  }
}
