/*
 * Keeps one bulk storage per block, saves it with the block entity's NBT and mirrors it to
 * clients. Both storage listeners call onStorageChanged, which marks the entity dirty and, on the
 * server only, sends a block update and calls syncToOpenPlayers. The grid node is created in
 * onLoad on the server and destroyed on removal. Its listener marks the entity dirty when the grid
 * asks for a save, and refreshes clients when the node's state changes. The online flag travels
 * only in the update tag, so the client reads it back in load.
 */
package net.jalmezo.storage.block.entity;

import appeng.api.networking.GridHelper;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IManagedGridNode;
import appeng.api.stacks.AEKey;

import net.jalmezo.storage.ae2.AeKeyType;
import net.jalmezo.storage.ae2.GenericAeKeyStorage;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block entity holding one bulk storage, joined to an AE2 grid through an in-world node. Clients
 * get the storage and the online state through the update tag.
 */
public abstract class BaseBlockEntity<K extends AEKey> extends BlockEntity implements MenuProvider {
    private static final String STORAGE_TAG = "storage";
    private static final String ONLINE_TAG = "online";

    protected GenericAeKeyStorage<K> storage;
    private final IManagedGridNode mainNode;
    // Only the client copy uses this; the server asks its grid node.
    private boolean clientOnline;

    public BaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, AeKeyType<K> keyType) {
        super(type, pos, state);
        // Contents and filter changes share one callback, so both are saved and sent to clients
        // the same way.
        this.storage = new GenericAeKeyStorage<>(keyType, this::onStorageChanged, this::onStorageChanged);
        this.mainNode = GridHelper.createManagedNode(this, NodeListener.INSTANCE)
                .setInWorldNode(true)
                .setIdlePowerUsage(1.0);
    }

    public GenericAeKeyStorage<K> getStorage() {
        return storage;
    }

    public boolean isOnline() {
        // The server asks its grid node. On the client, or before a level is set, the flag last
        // read from an update tag is returned, which is false until one arrives.
        if (f_58857_ != null && !f_58857_.f_46443_) return mainNode.isOnline();
        return clientOnline;
    }

    /**
     * Saves, sends the new state to clients and refreshes the menus open on this block.
     */
    public void onStorageChanged() {
        m_6596_();
        updateClients();
    }

    private void updateClients() {
        // Client copies and entities with no level stop here. Flag 3 sends the change to clients,
        // and the same state is passed as old and new because only the entity's data changed.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        syncToOpenPlayers();
    }

    /**
     * Subclasses with a menu push the new state to the players who have it open.
     */
    protected void syncToOpenPlayers() {
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_(STORAGE_TAG, storage.save());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag with no storage entry yields an empty compound, which clears the storage without
        // notifying. A missing online flag reads as false.
        storage.load(tag.m_128469_(STORAGE_TAG));
        clientOnline = tag.m_128471_(ONLINE_TAG);
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is the full save data plus the online flag, which saveAdditional here
        // leaves out.
        CompoundTag tag = m_187482_();
        tag.m_128379_(ONLINE_TAG, isOnline());
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet carries the update tag above, so the client's load receives both the storage
        // and the online state.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only the server creates the node, which is why isOnline falls back to the client flag.
        if (f_58857_ != null && !f_58857_.f_46443_) mainNode.create(f_58857_, f_58858_);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        mainNode.destroy();
    }

    /**
     * One shared listener serves every entity; each call passes in its owner.
     */
    private static final class NodeListener implements IGridNodeListener<BaseBlockEntity<?>> {
        static final NodeListener INSTANCE = new NodeListener();

        @Override
        public void onSaveChanges(BaseBlockEntity<?> owner, IGridNode node) {
            owner.m_6596_();
        }

        @Override
        public void onStateChanged(BaseBlockEntity<?> owner, IGridNode node, State state) {
            // Grid state changes reach clients by the same update path, so the new online flag
            // travels with them.
            owner.updateClients();
        }
    }
}
