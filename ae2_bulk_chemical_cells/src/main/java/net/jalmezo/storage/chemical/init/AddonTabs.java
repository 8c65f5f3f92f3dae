/*
 * Listens on the mod event bus while creative tab contents are built and, only when the tab is the
 * shared bulk tab from ModTabs, hands the chemical cell item and then the tank item to the event.
 */
package net.jalmezo.storage.chemical.init;

import net.jalmezo.storage.init.ModTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ae2_bulk_chemical_cells", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AddonTabs {

    @SubscribeEvent
    public static void onBuildTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTab() == ModTabs.AE2_BULK_TAB.get()) {
            event.m_246326_(ModItems.BULK_CHEMICAL_CELL.get());
            event.m_246326_(ModItems.BULK_CHEMICAL_TANK.get());
        }
    }
}
