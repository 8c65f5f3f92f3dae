// Stand-in for Minecraft's MenuScreens: screen factories by menu type.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();
  public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(
      MenuType<? extends M> type, ScreenConstructor<M, U> factory) { SCREENS.put(type, factory); }
  public static Map<MenuType<?>, ScreenConstructor<?, ?>> screens() { return Collections.unmodifiableMap(SCREENS); }
  /** What the client does on the open-screen packet: the menu from its type and extra data, then its screen. */
  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> void openScreen(MenuType<T> type, Minecraft mc, int containerId,
                                  Component title, FriendlyByteBuf extraData) {
    ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(type);
    // Throws here, where vanilla only logs a warning and opens nothing.
    if (factory == null) throw new IllegalStateException("No screen registered for menu type " + type);
    Inventory inventory = mc.f_91074_.m_150109_();
    T menu = type.create(containerId, inventory, extraData);
    Screen screen = factory.m_96214_(menu, inventory, title);
    mc.f_91074_.f_36096_ = menu;
    mc.m_91152_(screen);
  }
  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
    U m_96214_(T menu, Inventory inventory, Component title);
  }
}
