// Stand-in for Mekanism's IInfusionHandler.
package mekanism.api.chemical.infuse;

import mekanism.api.chemical.IChemicalHandler;

public interface IInfusionHandler extends IChemicalHandler<InfuseType, InfusionStack> {
  @Override
  default InfusionStack getEmptyStack() { return InfusionStack.EMPTY; }
}
