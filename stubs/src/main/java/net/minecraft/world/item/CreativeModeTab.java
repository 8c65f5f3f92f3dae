// Stand-in for Minecraft's CreativeModeTab: a title and the items the mods list in it.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
  private final Component title;
  private final List<ItemStack> displayItems = new ArrayList<>();
  private CreativeModeTab(Component title) { this.title = title; }
  public static Builder builder() { return new Builder(); }
  public Component m_40786_() { return title; }
  public List<ItemStack> m_260957_() { return displayItems; }
  /** Host: lists what the given output adds (the mods' tab-contents event). */
  public void buildContents(Consumer<Output> contents) {
    displayItems.clear();
    // Adds every stack whatever its visibility, unlike Minecraft, which keeps SEARCH_TAB_ONLY
    // stacks out of the tab and throws on duplicates.
    contents.accept((stack, visibility) -> displayItems.add(stack));
  }
  public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }
  public interface Output {
    void accept(ItemStack stack, TabVisibility visibility);
    default void m_246326_(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
  }
  public static class Builder {
    private Component title = Component.m_237113_("");
    public Builder m_257941_(Component title) {
      this.title = title;
      return this;
    }
    public CreativeModeTab m_257652_() { return new CreativeModeTab(title); }
  }
}
