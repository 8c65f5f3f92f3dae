// Stand-in for Minecraft's Item with Forge's item hooks.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
  public static final Map<Block, Item> f_41373_ = new HashMap<>();
  private final int maxStackSize;
  public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }
  public static class Properties {
    int maxStackSize = 64;
    public Properties m_41487_(int size) {
      maxStackSize = size;
      return this;
    }
  }
  @Override
  public Item m_5456_() { return this; }
  public int m_41459_() { return maxStackSize; }
  public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
  public Optional<TooltipComponent> m_142422_(ItemStack stack) { return Optional.empty(); }
  public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
  public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }
  public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
  @Override
  public String toString() {
    // Gives the full namespaced key, unlike Minecraft, which prints only the path.
    Object key = ForgeRegistries.ITEMS.getKey(this);
    return key != null ? key.toString() : super.toString();
  }
}
