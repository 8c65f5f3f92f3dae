// Stand-in for Forge's IClientItemExtensions: an item's client extensions, as the item hands them over.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
  default BlockEntityWithoutLevelRenderer getCustomRenderer() {
    return new BlockEntityWithoutLevelRenderer(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
  }
  static IClientItemExtensions of(ItemStack stack) {
    IClientItemExtensions[] found = {new IClientItemExtensions() {}};
    stack.m_41720_().initializeClient(e -> found[0] = e);
    return found[0];
  }
}
