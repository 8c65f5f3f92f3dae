// Stand-in for Mekanism's PigmentStack.
package mekanism.api.chemical.pigment;

import mekanism.api.chemical.ChemicalStack;

public class PigmentStack extends ChemicalStack<Pigment> {
  public static final PigmentStack EMPTY = new PigmentStack(Pigment.EMPTY, 0);
  public PigmentStack(Pigment chemical, long amount) { super(chemical, amount); }
  @Override
  public PigmentStack copy() { return new PigmentStack(getType(), getAmount()); }
}
