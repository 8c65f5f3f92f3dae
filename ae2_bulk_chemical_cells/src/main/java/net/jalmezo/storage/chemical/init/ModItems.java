/*
 * Registers the addon's two items in a deferred item register: a single-stack chemical cell, and
 * the tank's block item built from the tank block in ModBlocks, so the block must be registered
 * before that supplier runs. register attaches the item register to a mod event bus.
 */
package net.jalmezo.storage.chemical.init;

import net.jalmezo.storage.chemical.item.BulkChemicalCellItem;
import net.jalmezo.storage.chemical.item.BulkChemicalTankItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ae2_bulk_chemical_cells");

    /**
     * The stack limit of 1 set here is set again in the BulkChemicalCellItem constructor.
     */
    public static final RegistryObject<Item> BULK_CHEMICAL_CELL = ITEMS.register("bulk_chemical_cell",
            () -> new BulkChemicalCellItem(new Item.Properties().m_41487_(1)));

    // Item form of the placeable chemical tank block
    public static final RegistryObject<Item> BULK_CHEMICAL_TANK = ITEMS.register("bulk_chemical_tank",
            () -> new BulkChemicalTankItem(ModBlocks.BULK_CHEMICAL_TANK.get(), new Item.Properties()));

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
