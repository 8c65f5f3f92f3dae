// Stand-in for Mekanism's ISlurryHandler.
package mekanism.api.chemical.slurry;

import mekanism.api.chemical.IChemicalHandler;

public interface ISlurryHandler extends IChemicalHandler<Slurry, SlurryStack> {
  @Override
  default SlurryStack getEmptyStack() { return SlurryStack.EMPTY; }
}
