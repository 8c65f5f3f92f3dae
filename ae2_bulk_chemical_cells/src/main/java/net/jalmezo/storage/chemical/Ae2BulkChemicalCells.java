/*
 * Sets the mod up. The constructor registers the "chemical" key type first. It then gives the mod
 * event bus to the item, block and menu registries and sets up networking. Last, it subscribes
 * commonSetup, which registers the bulk chemical cell handler with AE2's StorageCells.
 */
package net.jalmezo.storage.chemical;

import appeng.api.storage.StorageCells;

import net.jalmezo.storage.chemical.init.ModBlocks;
import net.jalmezo.storage.chemical.init.ModItems;
import net.jalmezo.storage.chemical.init.ModMenus;
import net.jalmezo.storage.chemical.init.ModNetworking;
import net.jalmezo.storage.chemical.item.BulkChemicalCellItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("ae2_bulk_chemical_cells")
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Ae2BulkChemicalCells {
    public static final String MOD_ID = "ae2_bulk_chemical_cells";

    @SuppressWarnings("removal")
    public Ae2BulkChemicalCells() {
        // This runs before any registration so that the "chemical" type already exists when tank
        // block entities look it up by that name.
        ChemicalKeyTypes.init();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modBus);
        ModBlocks.register(modBus);
        ModMenus.register(modBus);
        ModNetworking.register();
        modBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork moves the handler registration to the main thread instead of running it
        // during parallel setup.
        event.enqueueWork(() -> StorageCells.addCellHandler(BulkChemicalCellItem.HANDLER));
    }
}
