// Stand-in for Mekanism's InfuseType.
package mekanism.api.chemical.infuse;

import mekanism.api.chemical.Chemical;

import net.minecraft.resources.ResourceLocation;

public class InfuseType extends Chemical<InfuseType> {
  public static final InfuseType EMPTY = new InfuseType(null, 0xFFFFFFFF, null);
  public InfuseType(ResourceLocation id, int tint, ResourceLocation icon) { super(id, tint, icon); }
  @Override
  public String kind() { return "infuse_type"; }
  @Override
  public InfusionStack createStack(long amount) { return new InfusionStack(this, amount); }
}
