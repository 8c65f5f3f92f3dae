/*
 * Declares one creative tab through a deferred register under the mod's namespace. register must
 * be given the mod event bus so the tab is created when the registry events fire.
 */
package net.jalmezo.storage.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The creative tab shared by the base mod and its addons, which fill it through
 * BuildCreativeModeTabContentsEvent.
 */
public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "ae2_bulk_cells");

    /**
     * The builder sets only a translated title before building; no items are added here.
     */
    public static final RegistryObject<CreativeModeTab> AE2_BULK_TAB = TABS.register("ae2_bulk_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.ae2_bulk_cells"))
                    .m_257652_());

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
