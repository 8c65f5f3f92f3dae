package net.jalmezo.storage;

import appeng.api.stacks.AEItemKey;

import net.jalmezo.storage.ae2.AeKeyType;
import net.jalmezo.storage.init.ModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("ae2_bulk_cells")
public class Ae2BulkCells {
    public static final String MOD_ID = "ae2_bulk_cells";

    public Ae2BulkCells() {
        // The item key type is registered at load, before any block entity looks it up by name.
        AeKeyType.register("item", key -> key instanceof AEItemKey, AEItemKey::fromTag);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The deferred tab register creates nothing until it is attached to the mod event bus,
        // which has to happen during construction.
        ModTabs.register(modBus);
    }
}
