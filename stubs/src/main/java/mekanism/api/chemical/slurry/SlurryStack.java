// Stand-in for Mekanism's SlurryStack.
package mekanism.api.chemical.slurry;

import mekanism.api.chemical.ChemicalStack;

public class SlurryStack extends ChemicalStack<Slurry> {
  public static final SlurryStack EMPTY = new SlurryStack(Slurry.EMPTY, 0);
  public SlurryStack(Slurry chemical, long amount) { super(chemical, amount); }
  @Override
  public SlurryStack copy() { return new SlurryStack(getType(), getAmount()); }
}
