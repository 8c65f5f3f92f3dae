package net.jalmezo.storage.block.entity;

import appeng.api.stacks.AEKey;

import net.jalmezo.storage.ae2.AeKeyType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The base mod's fluid tank; renderers give it the fluid amount format.
 */
public abstract class BulkFluidTankBlockEntity extends BaseBlockEntity<AEKey> {
    /**
     * With AEKey as its key class, the key type's predicate alone decides which keys the tank
     * holds.
     */
    protected BulkFluidTankBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, AeKeyType<AEKey> keyType) {
        super(type, pos, state, keyType);
    }
}
