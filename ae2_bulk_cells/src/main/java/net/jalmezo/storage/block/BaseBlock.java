package net.jalmezo.storage.block;

import net.jalmezo.storage.ae2.GenericAeKeyStorage;
import net.jalmezo.storage.block.entity.BaseBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * A horizontal block with a bulk storage block entity: it faces the player who places it, opens its
 * menu on right-click, and keeps its contents in the item it drops.
 */
public abstract class BaseBlock<T extends BaseBlockEntity<?>> extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    protected BaseBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Until placement picks a direction, the default state faces north.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * The front faces the player, the opposite of the way the player looks.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The extra data is the position, which the client menu reads to find its block entity.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof BaseBlockEntity<?> be) {
            NetworkHooks.openScreen(serverPlayer, be, pos);
        }
        // Returns success on the client so the hand swings, and consume on the server, whether or
        // not a menu opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * An item dropped by a filled block carries the block entity's data, which is restored here.
     */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Only the server restores the data. The client gets it through the block update that
        // onStorageChanged sends.
        if (!level.f_46443_ && stack.m_41782_() && level.m_7702_(pos) instanceof BaseBlockEntity<?> be) {
            be.m_142466_(stack.m_41783_());
            // Loading does not notify the storage's listeners, so the save and the client sync are
            // started by hand.
            be.onStorageChanged();
        }
    }

    /**
     * Drops the block as an item holding the contents and filter; an empty block drops a plain
     * item. Creative players get no drop.
     */
    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // The drop is made here, while the block entity still exists to read from.
        if (!level.f_46443_ && !player.m_7500_() && level.m_7702_(pos) instanceof BaseBlockEntity<?> be) {
            ItemStack drop = new ItemStack(this);
            GenericAeKeyStorage<?> storage = be.getStorage();
            // An empty, unfiltered block drops a tagless item, so it stacks with freshly made
            // ones.
            if (storage.getStoredKey() != null || storage.getFilterKey() != null) {
                // Saved without metadata, so this is the tag the block entity's load reads back on
                // placement. The online flag is not included.
                drop.m_41751_(be.m_187482_());
            }
            m_49840_(level, pos, drop);
        }
        super.m_5707_(level, pos, state, player);
    }
}
