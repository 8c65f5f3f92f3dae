// Stand-in for Mekanism's Gas.
package mekanism.api.chemical.gas;

import mekanism.api.chemical.Chemical;

import net.minecraft.resources.ResourceLocation;

public class Gas extends Chemical<Gas> {
  public static final Gas EMPTY = new Gas(null, 0xFFFFFFFF, null);
  public Gas(ResourceLocation id, int tint, ResourceLocation icon) { super(id, tint, icon); }
  @Override
  public String kind() { return "gas"; }
  @Override
  public GasStack createStack(long amount) { return new GasStack(this, amount); }
}
