// Stand-in for Mekanism's Pigment.
package mekanism.api.chemical.pigment;

import mekanism.api.chemical.Chemical;

import net.minecraft.resources.ResourceLocation;

public class Pigment extends Chemical<Pigment> {
  public static final Pigment EMPTY = new Pigment(null, 0xFFFFFFFF, null);
  public Pigment(ResourceLocation id, int tint, ResourceLocation icon) { super(id, tint, icon); }
  @Override
  public String kind() { return "pigment"; }
  @Override
  public PigmentStack createStack(long amount) { return new PigmentStack(this, amount); }
}
