/*
 * Boots both mods through Game in a single test and checks what loading left registered: the order
 * of the mod buses, the AE key types, the block, item, block entity and menu ids, the network
 * channel, the AE2 cell handler, the creative tab, and the client-side renderer, item colour,
 * screen and drive-cell model hookups. Every check reads global registries filled while the Game
 * was constructed.
 */
package net.jalmezo.storage.chemical;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.client.StorageCellModels;
import appeng.api.storage.StorageCells;

import java.util.List;

import net.jalmezo.storage.ae2.AeKeyType;
import net.jalmezo.storage.chemical.init.*;
import net.jalmezo.storage.chemical.item.BulkChemicalCellItem;
import net.jalmezo.storage.init.ModTabs;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void bothModsLoadAndRegisterEverything() {
        // The Game is not kept; constructing it is what loads the mods and fills every registry
        // read below.
        new Game();
        // Comparing the copied key set as a list also fixes the order, so the base mod's bus must
        // come before this mod's.
        assertEquals(List.of("ae2_bulk_cells", "ae2_bulk_chemical_cells"), List.copyOf(ModLoader.modBuses().keySet()));
        assertNotNull(AeKeyType.get("chemical"));
        assertNotNull(AeKeyType.get("item"));
        String mod = "ae2_bulk_chemical_cells:";
        assertEquals(mod + "bulk_chemical_tank", ForgeRegistries.BLOCKS.getKey(ModBlocks.BULK_CHEMICAL_TANK.get()).toString());
        assertEquals(List.of(mod + "bulk_chemical_cell", mod + "bulk_chemical_tank"), List.of(
                ModItems.BULK_CHEMICAL_CELL.get().toString(), ModItems.BULK_CHEMICAL_TANK.get().toString()));
        assertEquals(mod + "bulk_chemical_tank_be", ModBlocks.BULK_CHEMICAL_TANK_BE.get().toString());
        assertEquals(mod + "bulk_chemical_tank", ModMenus.BULK_CHEMICAL_TANK_MENU.get().toString());
        // The main channel of this mod must describe exactly three messages.
        assertEquals(3, NetworkRegistry.channels().get(new ResourceLocation(mod + "main")).describe().size());
        assertEquals(List.of(BulkChemicalCellItem.HANDLER), StorageCells.handlers());
        // The tab's stacks are mapped to their items, so only the items and their order (cell
        // before tank) are compared, not counts or data.
        assertEquals(List.of(ModItems.BULK_CHEMICAL_CELL.get(), ModItems.BULK_CHEMICAL_TANK.get()),
                ModTabs.AE2_BULK_TAB.get().m_260957_().stream().map(ItemStack::m_41720_).toList());
        assertEquals("AE2 Bulk Cells", ModTabs.AE2_BULK_TAB.get().m_40786_().getString());
        assertTrue(BlockEntityRenderers.providers().containsKey(ModBlocks.BULK_CHEMICAL_TANK_BE.get()));
        assertTrue(Minecraft.m_91087_().m_91298_().handlers().containsKey(ModItems.BULK_CHEMICAL_CELL.get()));
        assertTrue(MenuScreens.screens().containsKey(ModMenus.BULK_CHEMICAL_TANK_MENU.get()));
        // The cell's drive model is expected under this mod's own namespace, at the block path.
        assertEquals(new ResourceLocation(mod + "block/bulk_chemical_cell"), StorageCellModels.models().get(ModItems.BULK_CHEMICAL_CELL.get()));
    }
}
