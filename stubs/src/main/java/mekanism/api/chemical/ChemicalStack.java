// Stand-in for Mekanism's ChemicalStack.
package mekanism.api.chemical;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public abstract class ChemicalStack<CHEMICAL extends Chemical<CHEMICAL>> {
  private final CHEMICAL chemical;
  private long amount;
  protected ChemicalStack(CHEMICAL chemical, long amount) {
    this.chemical = chemical;
    this.amount = amount;
  }
  public CHEMICAL getType() { return chemical; }
  public long getAmount() { return isEmpty() ? 0 : amount; }
  public void setAmount(long amount) { this.amount = amount; }
  public void grow(long amount) { this.amount += amount; }
  public boolean isEmpty() { return amount <= 0 || chemical.isEmptyType(); }
  public boolean isTypeEqual(ChemicalStack<?> other) {
    return chemical.kind().equals(other.chemical.kind()) && java.util.Objects.equals(chemical.getRegistryName(), other.chemical.getRegistryName());
  }
  public ChemicalStack<CHEMICAL> copy() { return chemical.createStack(amount); }
  public CompoundTag write(CompoundTag tag) {
    tag.m_128359_("kind", chemical.kind());
    tag.m_128359_("id", chemical.getRegistryName().toString());
    tag.m_128356_("amount", amount);
    return tag;
  }
  /** The stack a tag written by write() holds, or null when it names no known chemical. */
  public static ChemicalStack<?> read(CompoundTag tag) {
    if (!tag.m_128441_("id")) return null;
    Chemical<?> chemical = Chemical.byId(tag.m_128461_("kind"), new ResourceLocation(tag.m_128461_("id")));
    return chemical == null ? null : chemical.createStack(tag.m_128454_("amount"));
  }
  @Override
  public String toString() { return getAmount() + " " + chemical; }
}
