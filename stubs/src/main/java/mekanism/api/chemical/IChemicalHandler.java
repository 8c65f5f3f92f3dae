// Stand-in for Mekanism's IChemicalHandler: tanks of one
// chemical kind, with the insert and extract that walk every tank.
package mekanism.api.chemical;

import mekanism.api.Action;

public interface IChemicalHandler<CHEMICAL extends Chemical<CHEMICAL>, STACK extends ChemicalStack<CHEMICAL>> {
  STACK getEmptyStack();
  int getTanks();
  STACK getChemicalInTank(int tank);
  void setChemicalInTank(int tank, STACK stack);
  long getTankCapacity(int tank);
  boolean isValid(int tank, STACK stack);
  STACK insertChemical(int tank, STACK stack, Action action);
  STACK extractChemical(int tank, long amount, Action action);
  /** Offers the stack to each tank in turn; returns what none took. */
  default STACK insertChemical(STACK stack, Action action) {
    STACK remainder = stack;
    for (int tank = 0; tank < getTanks() && !remainder.isEmpty(); tank++) {
      remainder = insertChemical(tank, remainder, action);
    }
    return remainder;
  }
  /** Takes up to amount of the first chemical found, from every tank that holds that chemical. */
  @SuppressWarnings("unchecked")
  default STACK extractChemical(long amount, Action action) {
    STACK result = getEmptyStack();
    for (int tank = 0; tank < getTanks() && result.getAmount() < amount; tank++) {
      STACK inTank = getChemicalInTank(tank);
      if (inTank.isEmpty() || (!result.isEmpty() && !result.isTypeEqual(inTank))) continue;
      STACK taken = extractChemical(tank, amount - result.getAmount(), action);
      if (taken.isEmpty()) continue;
      if (result.isEmpty()) result = (STACK) taken.copy();
      else result.grow(taken.getAmount());
    }
    return result;
  }
}
