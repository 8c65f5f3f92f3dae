// Stand-in for Mekanism's Capabilities.
package mekanism.common.capabilities;

import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.infuse.IInfusionHandler;
import mekanism.api.chemical.pigment.IPigmentHandler;
import mekanism.api.chemical.slurry.ISlurryHandler;

import net.minecraftforge.common.capabilities.Capability;

public final class Capabilities {
  public static final Capability<IGasHandler> GAS_HANDLER = new Capability<>("mekanism:gas_handler");
  public static final Capability<IInfusionHandler> INFUSION_HANDLER = new Capability<>("mekanism:infusion_handler");
  public static final Capability<IPigmentHandler> PIGMENT_HANDLER = new Capability<>("mekanism:pigment_handler");
  public static final Capability<ISlurryHandler> SLURRY_HANDLER = new Capability<>("mekanism:slurry_handler");
}
