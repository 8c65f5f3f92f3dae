/*
 * Client-only setup for the bulk chemical cell mod, subscribed to the mod event bus. It binds the
 * tank block entity to its renderer and tints cell items by storage status. During client setup it
 * registers the cell's model with StorageCellModels and links the tank menu type to its screen.
 * Each stack's tint is computed when asked for, by reading the cell inventory through the item's
 * handler and mapping its state to a fixed colour.
 */
package net.jalmezo.storage.chemical.client;

import appeng.api.client.StorageCellModels;
import appeng.api.storage.cells.CellState;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import net.jalmezo.storage.ae2.BaseCellInventory;
import net.jalmezo.storage.chemical.client.gui.BulkChemicalTankScreen;
import net.jalmezo.storage.chemical.client.renderer.ChemicalTankBlockRenderer;
import net.jalmezo.storage.chemical.init.ModBlocks;
import net.jalmezo.storage.chemical.init.ModItems;
import net.jalmezo.storage.chemical.init.ModMenus;
import net.jalmezo.storage.chemical.item.BulkChemicalCellItem;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "ae2_bulk_chemical_cells", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Ae2BulkChemicalCellsClient {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlocks.BULK_CHEMICAL_TANK_BE.get(), ChemicalTankBlockRenderer::new);
    }

    @SuppressWarnings("deprecation")
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        event.register((stack, tintIndex) -> {
            // Only tint layer 1 shows the cell state; every other layer gets white, which leaves
            // its texture colours as they are.
            if (tintIndex != 1) {
                return 0xFFFFFF;
            }
            // The handler is called with a null second argument, and a null inventory falls
            // through to getCellColor, which returns 0 (black).
            BaseCellInventory<MekanismKey> inv = BulkChemicalCellItem.HANDLER.getCellInventory(stack, null);
            return getCellColor(inv);
        }, ModItems.BULK_CHEMICAL_CELL.get());
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The registrations go through enqueueWork so they run on the main thread rather than on
        // the parallel setup thread.
        event.enqueueWork(() -> {
            StorageCellModels.registerModel(
                    ModItems.BULK_CHEMICAL_CELL.get(),
                    new ResourceLocation("ae2_bulk_chemical_cells", "block/bulk_chemical_cell")
            );

            MenuScreens.m_96206_(
                    ModMenus.BULK_CHEMICAL_TANK_MENU.get(),
                    BulkChemicalTankScreen::new);
        });
    }

    /**
     * Maps the cell state to an RGB tint: green when empty, light blue when partly filled, red
     * when full. Any other state and a null inventory both give black.
     */
    private static int getCellColor(BaseCellInventory<?> inv) {
        if (inv == null) {
            return 0;
        }
        CellState state = inv.getStatus();
        return switch (state) {
            case EMPTY -> 0x00FF00;
            case NOT_EMPTY -> 0x00AAFF;
            case FULL -> 0xFF0000;
            default -> 0x000000;
        };
    }

}
