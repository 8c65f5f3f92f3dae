/*
 * Boots both mods by constructing a MinecraftServer, then prints, for each loaded mod, the ids it
 * added to the block, item, block entity type, menu and creative tab registries. After that it
 * lists every network channel message, AE2 cell handler, creative tab with its title and contents,
 * and the client-side block entity renderer, item colour, menu screen and drive-cell model
 * registrations. Output follows each registry's iteration order, and nothing is changed.
 */
package example;

import appeng.api.client.StorageCellModels;
import appeng.api.storage.StorageCells;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * The start: boots both mods in the stand-in game, as Forge would load them, and prints what each
 * registered, read back from the stand-in's registries.
 */
public class BootBothMods {
    public static void main(String[] args) {
        // The server is not kept; constructing it is what loads the mods and fills every registry
        // read below.
        new MinecraftServer();
        // Mod ids come from the buses created during loading, so the printed mods are exactly
        // those that got a bus.
        for (String modId : ModLoader.modBuses().keySet()) {
            System.out.println("mod " + modId);
            print("  block", ForgeRegistries.BLOCKS, modId);
            print("  item", ForgeRegistries.ITEMS, modId);
            print("  block entity type", ForgeRegistries.BLOCK_ENTITY_TYPES, modId);
            print("  menu", ForgeRegistries.MENU_TYPES, modId);
            print("  creative tab", ForgeRegistries.CREATIVE_MODE_TABS, modId);
        }
        NetworkRegistry.channels().forEach((name, channel) ->
                channel.describe().forEach(m -> System.out.println("channel " + name + " packet " + m)));
        StorageCells.handlers().forEach(h -> System.out.println("AE2 cell handler " + h.getClass().getName()));
        ForgeRegistries.CREATIVE_MODE_TABS.getEntries().forEach((id, tab) -> System.out.println(
                "creative tab " + id + " \"" + tab.m_40786_().getString() + "\" holds " + tab.m_260957_()));
        BlockEntityRenderers.providers().keySet().forEach(t -> System.out.println("client: block entity renderer for " + t));
        Minecraft.m_91087_().m_91298_().handlers().keySet().forEach(i -> System.out.println("client: item colour for " + i));
        MenuScreens.screens().keySet().forEach(t -> System.out.println("client: screen for menu " + t));
        StorageCellModels.models().forEach((i, m) -> System.out.println("client: drive cell model for " + i + " is " + m));
    }

    private static <T> void print(String what, IForgeRegistry<T> registry, String modId) {
        // Each registry is scanned once per mod, and an id is printed only when its m_135827_ part
        // equals modId, so entries from other mods are skipped.
        for (ResourceLocation id : registry.getEntries().keySet()) {
            if (id.m_135827_().equals(modId)) System.out.println(what + " " + id);
        }
    }
}
