// Stand-in for Minecraft's CreativeModeTab: title, icon and the items it lists.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private CreativeModeTab(Builder builder) {
        this.title = builder.title;
        this.icon = builder.icon;
        this.generator = builder.generator;
    }
    public static Builder builder() { return new Builder(); }
    public Component m_40786_() { return title; }
    public ItemStack m_40787_() { return icon.get(); }
    public List<ItemStack> m_260957_() { return displayItems; }
    /** Host: lists the tab's own items, then what the given output adds (the mods' tab-contents event). */
    public void buildContents(java.util.function.Consumer<Output> extra) {
        displayItems.clear();
        Output output = (stack, visibility) -> displayItems.add(stack);
        generator.m_257865_(new ItemDisplayParameters(false), output);
        extra.accept(output);
    }
    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
    }
    public record ItemDisplayParameters(boolean hasPermissions) {}
    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);
        default void m_246326_(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
    }
    @FunctionalInterface
    public interface DisplayItemsGenerator { void m_257865_(ItemDisplayParameters parameters, Output output); }
    public static class Builder {
        private Component title = Component.m_237113_("");
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (parameters, output) -> {};
        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
