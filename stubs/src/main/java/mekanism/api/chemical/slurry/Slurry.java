// Stand-in for Mekanism's Slurry.
package mekanism.api.chemical.slurry;

import mekanism.api.chemical.Chemical;

import net.minecraft.resources.ResourceLocation;

public class Slurry extends Chemical<Slurry> {
  public static final Slurry EMPTY = new Slurry(null, 0xFFFFFFFF, null);
  public Slurry(ResourceLocation id, int tint, ResourceLocation icon) { super(id, tint, icon); }
  @Override
  public String kind() { return "slurry"; }
  @Override
  public SlurryStack createStack(long amount) { return new SlurryStack(this, amount); }
}
