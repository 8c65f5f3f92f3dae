/*
 * Creates deferred registers for the addon's blocks and block entity types, and registers the
 * chemical tank block and its block entity type in them. The registry objects only resolve after
 * register has attached both registers to a mod event bus.
 */
package net.jalmezo.storage.chemical.init;

import net.jalmezo.storage.chemical.block.BulkChemicalTankBlock;
import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block and BlockEntity type registrations for the chemical addon.
 */
public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "ae2_bulk_chemical_cells");

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "ae2_bulk_chemical_cells");

    public static final RegistryObject<Block> BULK_CHEMICAL_TANK =
            BLOCKS.register("bulk_chemical_tank", () ->
                    new BulkChemicalTankBlock(BlockBehaviour.Properties.m_284310_()
                            .m_60978_(1.0F)
                            .m_60955_()));

    /**
     * The supplier calls BULK_CHEMICAL_TANK.get(), so it depends on the tank block already being
     * registered by the time this supplier runs.
     */
    public static final RegistryObject<BlockEntityType<BulkChemicalTankBlockEntity>> BULK_CHEMICAL_TANK_BE =
            BLOCK_ENTITIES.register("bulk_chemical_tank_be",
                    () -> BlockEntityType.Builder.m_155273_(BulkChemicalTankBlockEntity::new,
                            BULK_CHEMICAL_TANK.get()).m_58966_(null));

    /**
     * Both registers go to the same bus; skipping either one leaves its registry objects
     * unresolved.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        BLOCK_ENTITIES.register(bus);
    }
}
