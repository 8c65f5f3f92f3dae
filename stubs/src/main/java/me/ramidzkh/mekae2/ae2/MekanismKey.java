// Stand-in for Applied Mekanistics' MekanismKey: an AE2 key
// for one chemical of any kind, equal by kind and id.
package me.ramidzkh.mekae2.ae2;

import appeng.api.stacks.*;

import mekanism.api.chemical.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class MekanismKey extends AEKey {
  private final Chemical<?> chemical;
  private MekanismKey(Chemical<?> chemical) { this.chemical = chemical; }
  public static MekanismKey of(ChemicalStack<?> stack) {
    return stack == null || stack.isEmpty() ? null : new MekanismKey(stack.getType());
  }
  public ChemicalStack<?> getStack() { return chemical.createStack(1); }
  @Override
  public AEKeyType getType() { return MekanismKeyType.TYPE; }
  @Override
  public CompoundTag toTag() {
    CompoundTag tag = new CompoundTag();
    tag.m_128359_("t", chemical.kind());
    tag.m_128359_("id", chemical.getRegistryName().toString());
    return tag;
  }
  @Override
  public Component getDisplayName() { return chemical.getTextComponent(); }
  @Override
  public boolean equals(Object o) {
    return o instanceof MekanismKey k && k.chemical.kind().equals(chemical.kind())
        && k.chemical.getRegistryName().equals(chemical.getRegistryName());
  }
  @Override
  public int hashCode() { return chemical.kind().hashCode() * 31 + chemical.getRegistryName().hashCode(); }
  @Override
  public String toString() { return chemical.toString(); }
}
