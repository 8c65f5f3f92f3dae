// Stand-in for Minecraft's client: one client with its level, player, screen and renderers.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  public final Font f_91062_ = new Font();
  public ClientLevel f_91073_;
  public LocalPlayer f_91074_;
  public Screen f_91080_;
  private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
  private final BlockEntityRenderDispatcher blockEntityRenderer = new BlockEntityRenderDispatcher();
  private final EntityModelSet entityModels = new EntityModelSet();
  private final ItemColors itemColors = new ItemColors();
  public static Minecraft m_91087_() { return INSTANCE; }
  public void m_91152_(Screen screen) {
    f_91080_ = screen;
    // Uses a fixed 427 by 240 size and makes no removal call on the old screen; vanilla uses the
    // scaled window size.
    if (screen != null) screen.m_6575_(this, 427, 240);
  }
  public BlockRenderDispatcher m_91289_() { return blockRenderer; }
  public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderer; }
  public EntityModelSet m_167973_() { return entityModels; }
  public ItemColors m_91298_() { return itemColors; }
  public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
    return name -> TextureAtlasSprite.of(atlas, name);
  }
}
