// Stand-in for Forge's BuildCreativeModeTabContentsEvent: mods add items to a tab.
package net.minecraftforge.event;

import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
  private final CreativeModeTab tab;
  private final CreativeModeTab.Output output;
  public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, CreativeModeTab.Output output) {
    this.tab = tab;
    this.output = output;
  }
  public CreativeModeTab getTab() { return tab; }
  @Override
  public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) { output.accept(stack, visibility); }
}
