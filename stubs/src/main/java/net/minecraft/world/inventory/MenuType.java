// Stand-in for Minecraft's MenuType: makes the client's menu from the server's extra data.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuType<T extends AbstractContainerMenu> {
  private final IContainerFactory<T> factory;
  public MenuType(IContainerFactory<T> factory) { this.factory = factory; }
  public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
    return factory.create(containerId, inventory, extraData);
  }
  @Override
  public String toString() {
    Object key = ForgeRegistries.MENU_TYPES.getKey(this);
    return key != null ? key.toString() : super.toString();
  }
}
