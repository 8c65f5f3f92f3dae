// Stand-in for Minecraft's RenderSystem: this host has no shaders, so textures are not bound.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
  public static void setShaderTexture(int unit, ResourceLocation texture) {}
}
