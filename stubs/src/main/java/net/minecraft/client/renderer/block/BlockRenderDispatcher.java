// Stand-in for Minecraft's BlockRenderDispatcher: draws a block's model as its front face,
// textured with the block's own sprite.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
  public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay,
                 ModelData modelData, RenderType renderType) {
    ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
    // The sprite path comes from the block id, not from the model.
    TextureAtlasSprite sprite = TextureAtlasSprite.of(InventoryMenu.f_39692_,
        new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_()));
    // Null means solid here, where Forge uses the model's render types.
    VertexConsumer vc = buffer.m_6299_(renderType != null ? renderType : RenderType.m_110451_());
    Matrix4f pose = poseStack.m_85850_().m_252922_();
    float[][] corners = {{1, 0}, {0, 0}, {0, 1}, {1, 1}};
    for (float[] c : corners) {
      vc.m_252986_(pose, c[0], c[1], 0).m_85950_(1, 1, 1, 1)
          .m_7421_(c[0] > 0 ? sprite.m_118410_() : sprite.m_118409_(), c[1] > 0 ? sprite.m_118411_() : sprite.m_118412_())
          .m_86008_(overlay).m_85969_(light).m_5601_(0, 0, -1).m_5752_();
    }
  }
}
