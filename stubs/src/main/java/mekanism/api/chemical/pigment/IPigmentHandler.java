// Stand-in for Mekanism's IPigmentHandler.
package mekanism.api.chemical.pigment;

import mekanism.api.chemical.IChemicalHandler;

public interface IPigmentHandler extends IChemicalHandler<Pigment, PigmentStack> {
  @Override
  default PigmentStack getEmptyStack() { return PigmentStack.EMPTY; }
}
