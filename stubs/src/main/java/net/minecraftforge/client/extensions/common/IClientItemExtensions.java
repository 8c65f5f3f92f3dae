// Stand-in for Forge's IClientItemExtensions: an item's client extensions, asked of the
// item once, as Forge does when the item is made on the client.
package net.minecraftforge.client.extensions.common;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.*;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return new BlockEntityWithoutLevelRenderer(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }
    static IClientItemExtensions of(ItemStack stack) { return of(stack.m_41720_()); }
    static IClientItemExtensions of(Item item) {
        synchronized (Cache.BY_ITEM) {
            return Cache.BY_ITEM.computeIfAbsent(item, i -> {
                IClientItemExtensions[] found = {DEFAULT};
                i.initializeClient(e -> found[0] = e);
                return found[0];
            });
        }
    }
    final class Cache { private static final Map<Item, IClientItemExtensions> BY_ITEM = new WeakHashMap<>(); }
}
