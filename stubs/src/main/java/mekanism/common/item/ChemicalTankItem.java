// Stand-in for Mekanism's chemical tank item: one tank of
// any chemical kind, kept in the stack's NBT under "stored" and exposed through the four chemical handler
// capabilities. A handler of another kind than the stored chemical sees the tank as empty.
package mekanism.common.item;

import mekanism.api.Action;
import mekanism.api.chemical.*;
import mekanism.api.chemical.gas.*;
import mekanism.api.chemical.infuse.*;
import mekanism.api.chemical.pigment.*;
import mekanism.api.chemical.slurry.*;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;

public class ChemicalTankItem extends Item {
  private final long capacity;
  public ChemicalTankItem(Properties properties, long capacity) {
    super(properties);
    this.capacity = capacity;
  }
  public static ChemicalStack<?> getStored(ItemStack stack) {
    if (!stack.m_41782_() || !stack.m_41783_().m_128441_("stored")) return null;
    return ChemicalStack.read(stack.m_41783_().m_128469_("stored"));
  }
  public static void setStored(ItemStack stack, ChemicalStack<?> stored) {
    if (stored == null || stored.isEmpty()) {
      if (stack.m_41782_()) stack.m_41783_().m_128473_("stored");
    } else {
      stack.m_41784_().m_128365_("stored", stored.write(new CompoundTag()));
    }
  }
  @Override
  public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
    return new ICapabilityProvider() {
      @Override
      public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == Capabilities.GAS_HANDLER) return LazyOptional.of(() -> new GasTank(stack)).cast();
        if (cap == Capabilities.INFUSION_HANDLER) return LazyOptional.of(() -> new InfusionTank(stack)).cast();
        if (cap == Capabilities.PIGMENT_HANDLER) return LazyOptional.of(() -> new PigmentTank(stack)).cast();
        if (cap == Capabilities.SLURRY_HANDLER) return LazyOptional.of(() -> new SlurryTank(stack)).cast();
        return LazyOptional.empty();
      }
    };
  }
  private abstract class Tank<C extends Chemical<C>, S extends ChemicalStack<C>> implements IChemicalHandler<C, S> {
    private final ItemStack stack;
    private final String kind;
    Tank(ItemStack stack, String kind) {
      this.stack = stack;
      this.kind = kind;
    }
    @Override
    public int getTanks() { return 1; }
    @Override
    @SuppressWarnings("unchecked")
    public S getChemicalInTank(int tank) {
      ChemicalStack<?> stored = getStored(stack);
      return stored != null && stored.getType().kind().equals(kind) ? (S) stored : getEmptyStack();
    }
    @Override
    public void setChemicalInTank(int tank, S chemical) { setStored(stack, chemical); }
    @Override
    public long getTankCapacity(int tank) { return capacity; }
    @Override
    public boolean isValid(int tank, S chemical) { return true; }
    @Override
    @SuppressWarnings("unchecked")
    public S insertChemical(int tank, S chemical, Action action) {
      ChemicalStack<?> stored = getStored(stack);
      if (chemical.isEmpty() || (stored != null && !stored.isTypeEqual(chemical))) return chemical;
      long held = stored == null ? 0 : stored.getAmount();
      long moved = Math.min(capacity - held, chemical.getAmount());
      if (moved <= 0) return chemical;
      if (action.execute()) {
        S filled = (S) chemical.copy();
        filled.setAmount(held + moved);
        setStored(stack, filled);
      }
      S remainder = (S) chemical.copy();
      remainder.setAmount(chemical.getAmount() - moved);
      return remainder.isEmpty() ? getEmptyStack() : remainder;
    }
    @Override
    @SuppressWarnings("unchecked")
    public S extractChemical(int tank, long amount, Action action) {
      S held = getChemicalInTank(tank);
      if (held.isEmpty() || amount <= 0) return getEmptyStack();
      long moved = Math.min(amount, held.getAmount());
      if (action.execute()) {
        S left = (S) held.copy();
        left.setAmount(held.getAmount() - moved);
        setStored(stack, left);
      }
      S out = (S) held.copy();
      out.setAmount(moved);
      return out;
    }
  }
  private class GasTank extends Tank<Gas, GasStack> implements IGasHandler {
    GasTank(ItemStack stack) { super(stack, "gas"); }
  }
  private class InfusionTank extends Tank<InfuseType, InfusionStack> implements IInfusionHandler {
    InfusionTank(ItemStack stack) { super(stack, "infuse_type"); }
  }
  private class PigmentTank extends Tank<Pigment, PigmentStack> implements IPigmentHandler {
    PigmentTank(ItemStack stack) { super(stack, "pigment"); }
  }
  private class SlurryTank extends Tank<Slurry, SlurryStack> implements ISlurryHandler {
    SlurryTank(ItemStack stack) { super(stack, "slurry"); }
  }
}
