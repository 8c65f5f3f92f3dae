// Stand-in for Mekanism's GasStack.
package mekanism.api.chemical.gas;

import mekanism.api.chemical.ChemicalStack;

public class GasStack extends ChemicalStack<Gas> {
  public static final GasStack EMPTY = new GasStack(Gas.EMPTY, 0);
  public GasStack(Gas chemical, long amount) { super(chemical, amount); }
  @Override
  public GasStack copy() { return new GasStack(getType(), getAmount()); }
}
