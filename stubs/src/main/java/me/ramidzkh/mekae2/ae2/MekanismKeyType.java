// Stand-in for Applied Mekanistics' MekanismKeyType.
package me.ramidzkh.mekae2.ae2;

import appeng.api.stacks.*;

import mekanism.api.chemical.Chemical;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public final class MekanismKeyType extends AEKeyType {
  public static final MekanismKeyType TYPE = new MekanismKeyType();
  private MekanismKeyType() { super(new ResourceLocation("appmek", "chemical")); }
  @Override
  public AEKey loadKeyFromTag(CompoundTag tag) {
    if (!tag.m_128441_("id")) return null;
    Chemical<?> chemical = Chemical.byId(tag.m_128461_("t"), new ResourceLocation(tag.m_128461_("id")));
    return chemical == null ? null : MekanismKey.of(chemical.createStack(1));
  }
}
