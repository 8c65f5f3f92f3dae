/*
 * Block entity renderer for the bulk chemical tank that draws flat layers on the block's front
 * face. The pose is rotated to the block's facing, and then several quads from the block atlas are
 * drawn at slightly different depths. These are the tinted chemical icon (only when a filter key
 * is set), the frame overlay under world light, the glass at full brightness, and the active frame
 * while the tank is online. Last comes a centered amount label. Every quad goes through
 * renderQuad, and all sprites are resolved through getSprite.
 */
package net.jalmezo.storage.chemical.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;

import net.jalmezo.storage.block.entity.BaseBlockEntity;
import net.jalmezo.storage.block.entity.BulkFluidTankBlockEntity;
import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.jalmezo.storage.util.AmountFormatter;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.joml.Matrix4f;

public class ChemicalTankBlockRenderer implements BlockEntityRenderer<BulkChemicalTankBlockEntity> {
    private static final ResourceLocation ACTIVE_OVERLAY = new ResourceLocation("ae2_bulk_cells", "block/block_frame");
    private static final ResourceLocation OVERLAY = new ResourceLocation("ae2_bulk_cells", "block/block_frame_base");
    private static final ResourceLocation BLOCK_GLASS = new ResourceLocation("ae2_bulk_cells", "block/block_glass");

    /**
     * Packed light used for layers that should not darken with world light: the chemical, glass,
     * active frame and label.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public ChemicalTankBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(BulkChemicalTankBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState blockState = be.m_58900_();
        // A block state without the facing property draws nothing at all.
        if (!blockState.m_61138_(BlockStateProperties.f_61374_)) {
            return;
        }
        Direction facing = blockState.m_61143_(BlockStateProperties.f_61374_);
        MekanismKey filterKey = be.getStorage().getFilterKey();

        poseStack.m_85836_();

        // Position at center of block
        poseStack.m_85837_(0.5, 0.5, 0.5);
        // Rotate to match facing direction
        float rotation = 180.0f - facing.m_122435_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));

        // Moving back by half a block makes the rotation turn about the block center while quads
        // keep using 0 to 1 block coordinates.
        poseStack.m_85837_(-0.5, -0.5, -0.5);

        // Draw Chemical (inside the glass)
        if (filterKey != null) {
            renderChemical(filterKey, poseStack, buffer);
        }

        // Render Overlay
        renderQuad(poseStack, buffer, OVERLAY, 0.0625f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, packedLight);

        // Render Glass
        renderQuad(poseStack, buffer, BLOCK_GLASS, 0.061875f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, FULL_BRIGHT);

        // Render active overlay while online
        if (be.isOnline()) {
            renderQuad(poseStack, buffer, ACTIVE_OVERLAY, 0.06125f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, FULL_BRIGHT);
        }

        // Render Text
        if (filterKey != null) {
            renderText(be, poseStack, buffer);
        }

        poseStack.m_85849_();
    }

    /**
     * Fluid and chemical tanks show the amount in fluid units; any other block entity gets item
     * formatting.
     */
    private void renderText(BaseBlockEntity<?> be, PoseStack poseStack, MultiBufferSource buffer) {
        Font font = Minecraft.m_91087_().f_91062_;
        long amount = be.getStorage().getAmount();

        Component text;
        if (!(be instanceof BulkFluidTankBlockEntity) && !(be instanceof BulkChemicalTankBlockEntity)) {
            text = AmountFormatter.formatItem(amount, false, ChatFormatting.WHITE);
        } else {
            text = AmountFormatter.formatFluid(amount, false, ChatFormatting.WHITE);
        }

        poseStack.m_85836_();
        // Center of the block, slightly in front of the front face
        poseStack.m_252880_(0.5f, 0.5f, 0.05f);

        float scale = 0.015f;
        // At a scale of 0.015, a label 40 font units wide spans 0.6 of the block.
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));

        // Shifting by minus half the text width centers the label on the block's vertical center
        // line; for example, a width of 40 gives -20.
        float xOffset = -font.m_92852_(text) / 2;

        font.m_272077_(
                text,
                xOffset,
                -4f,
                0xFFFFFFFF,
                false,
                poseStack.m_85850_().m_252922_(),
                buffer,
                Font.DisplayMode.NORMAL,
                0,
                FULL_BRIGHT
        );

        poseStack.m_85849_();
    }

    /**
     * Draws one square at depth z spanning offset to 1 - offset on x and y. The texture may be a
     * ResourceLocation looked up in the atlas, or a sprite that has already been resolved. With an
     * offset of 0 the quad fills the block face, and with 0.06875 it spans 0.06875 to 0.93125.
     */
    private void renderQuad(PoseStack poseStack, MultiBufferSource buffer, Object texture, float z, float size, float offset, float r, float g, float b, float a, int packedLight) {
        TextureAtlasSprite sprite = texture instanceof ResourceLocation loc ? getSprite(loc) : (TextureAtlasSprite) texture;
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110470_(InventoryMenu.f_39692_));
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        float maxPos = 1.0f - offset;

        // Each corner gets the matching corner of the sprite's UV range, so the whole sprite
        // stretches across the quad. Every vertex uses the same color, no overlay and one fixed
        // normal.
        vc.m_252986_(pose, maxPos, offset, z).m_85950_(r, g, b, a).m_7421_(sprite.m_118410_(), sprite.m_118412_()).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
        vc.m_252986_(pose, offset, offset, z).m_85950_(r, g, b, a).m_7421_(sprite.m_118409_(), sprite.m_118412_()).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
        vc.m_252986_(pose, offset, maxPos, z).m_85950_(r, g, b, a).m_7421_(sprite.m_118409_(), sprite.m_118411_()).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
        vc.m_252986_(pose, maxPos, maxPos, z).m_85950_(r, g, b, a).m_7421_(sprite.m_118410_(), sprite.m_118411_()).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
    }

    private void renderChemical(MekanismKey key, PoseStack poseStack, MultiBufferSource buffer) {
        ChemicalStack<? extends Chemical<?>> chemicalStack = key.getStack();
        // An empty stack draws no chemical layer, but the frame, glass and label are still drawn.
        if (chemicalStack.isEmpty()) return;

        Chemical<?> chemical = chemicalStack.getType();
        ResourceLocation texture = chemical.getIcon();
        TextureAtlasSprite chemicalSprite = getSprite(texture);

        // Get chemical color
        int tint = chemical.getTint();
        float r = ((tint >> 16) & 0xFF) / 255.0f;
        float g = ((tint >> 8) & 0xFF) / 255.0f;
        float b = (tint & 0xFF) / 255.0f;

        // Chemical quad sits behind the frame and glass, inset from the edges
        float z = 0.063125f;
        float size = 0.93125f;
        // An inset of 0.06875 per side keeps the chemical inside the frame; size matches the 1 -
        // offset that renderQuad computes itself.
        float offset = 0.06875f;

        renderQuad(poseStack, buffer, chemicalSprite, z, size, offset, r, g, b, 1.0f, FULL_BRIGHT);
    }

    private TextureAtlasSprite getSprite(ResourceLocation loc) {
        // Every sprite, whether a frame, the glass or a chemical icon, comes from the block atlas,
        // which is the texture the quads' render type binds.
        return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(loc);
    }
}
