/*
 * The bulk chemical tank block. The only thing it adds to BaseBlock is a new
 * BulkChemicalTankBlockEntity for each position and state it is given.
 */
package net.jalmezo.storage.chemical.block;

import net.jalmezo.storage.block.BaseBlock;
import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BulkChemicalTankBlock extends BaseBlock<BulkChemicalTankBlockEntity> {
    public BulkChemicalTankBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each call builds a separate entity, and that entity binds itself to the "chemical" key
        // type in its own constructor.
        return new BulkChemicalTankBlockEntity(pos, state);
    }
}
