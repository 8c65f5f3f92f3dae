// Stand-in for Mekanism's InfusionStack.
package mekanism.api.chemical.infuse;

import mekanism.api.chemical.ChemicalStack;

public class InfusionStack extends ChemicalStack<InfuseType> {
  public static final InfusionStack EMPTY = new InfusionStack(InfuseType.EMPTY, 0);
  public InfusionStack(InfuseType chemical, long amount) { super(chemical, amount); }
  @Override
  public InfusionStack copy() { return new InfusionStack(getType(), getAmount()); }
}
