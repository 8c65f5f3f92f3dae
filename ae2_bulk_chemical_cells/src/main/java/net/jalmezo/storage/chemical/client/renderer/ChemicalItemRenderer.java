/*
 * Renders block items in item form. It first draws the block's default state through the block
 * render dispatcher, turned north when the block has a facing. For the bulk chemical tank item
 * only, it then loads the stack's NBT into one dummy tank block entity and runs that block
 * entity's own renderer on it. This lets the item show its stored chemical and amount like the
 * placed tank. The same dummy is reused by every call, so each render overwrites the state the
 * previous stack left in it.
 */
package net.jalmezo.storage.chemical.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.jalmezo.storage.block.BaseBlock;
import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.jalmezo.storage.chemical.init.ModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.NotNull;

public class ChemicalItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Created once at the origin with the tank's default state and reused for every tank stack.
     */
    private final BulkChemicalTankBlockEntity chemicalDummy;

    public ChemicalItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        this.chemicalDummy = new BulkChemicalTankBlockEntity(BlockPos.f_121853_, ModBlocks.BULK_CHEMICAL_TANK.get().m_49966_());
    }

    @Override
    public void m_108829_(ItemStack stack, @NotNull ItemDisplayContext context, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {
        if (!(stack.m_41720_() instanceof BlockItem blockItem)) return;

        BlockState state = blockItem.m_40614_().m_49966_();
        // Only states that have FACING are changed; forcing north gives every item the same
        // orientation.
        if (state.m_61138_(BaseBlock.FACING)) {
            state = state.m_61124_(BaseBlock.FACING, Direction.NORTH);
        }

        BlockRenderDispatcher blockRenderer = Minecraft.m_91087_().m_91289_();

        // Render the block model first
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0.5, 0.5);
        // This translation cancels the one before it, so the model is drawn at the pose's origin.
        poseStack.m_85837_(-0.5, -0.5, -0.5);

        blockRenderer.renderSingleBlock(state, poseStack, buffer, packedLight, packedOverlay, ModelData.EMPTY, null);

        poseStack.m_85849_();

        // Render the chemical in the tank
        if (blockItem.m_40614_() == ModBlocks.BULK_CHEMICAL_TANK.get()) {
            this.renderChemicalItem(this.chemicalDummy, stack, poseStack, buffer, packedLight, packedOverlay);
        }
    }

    private void renderChemicalItem(BulkChemicalTankBlockEntity dummyBe, ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        if (Minecraft.m_91087_().f_91073_ != null) {
            // The dummy is linked to the current client level when one is loaded; with no level it
            // is left as it was.
            dummyBe.m_142339_(Minecraft.m_91087_().f_91073_);
        }

        // Always load NBT data to ensure stale data doesn't persist
        if (stack.m_41782_()) {
            // The whole stack tag is loaded into the dummy, replacing what the previous stack put
            // there.
            dummyBe.m_142466_(stack.m_41784_());
        } else {
            // If no NBT, explicitly clear the storage
            dummyBe.getStorage().load(new CompoundTag());
        }

        // A null renderer means only the block model is drawn.
        BlockEntityRenderer<? super BulkChemicalTankBlockEntity> renderer = Minecraft.m_91087_().m_167982_().m_112265_(dummyBe);
        if (renderer != null) {
            poseStack.m_85836_();
            renderHelper(renderer, dummyBe, poseStack, buffer, packedLight, packedOverlay);
            poseStack.m_85849_();
        }
    }

    private static <T extends BlockEntity> void renderHelper(
            BlockEntityRenderer<T> renderer,
            T be,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay) {
        // The partial tick is fixed at 0 because an item render has no frame-to-frame
        // interpolation.
        renderer.m_6922_(be, 0.0F, poseStack, buffer, packedLight, packedOverlay);
    }
}
