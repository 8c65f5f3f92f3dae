/*
 * Moves Mekanism chemicals (gas, infusion, pigment, slurry) between an item's chemical handler
 * capabilities and the key storage of a bulk chemical tank block entity, and reports whether an
 * item holds or can hold chemicals. The public entry points try the four chemical kinds in a fixed
 * order and stop at the first kind that moves anything. Two generic loops do the transfers: each
 * first simulates on both sides, then executes, and hands any amount the other side refuses back
 * to where it came from. The per-kind copy helpers let those loops build stacks of a chosen
 * amount.
 */
package net.jalmezo.storage.chemical.util;

import appeng.api.config.Actionable;

import java.util.function.Function;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.infuse.IInfusionHandler;
import mekanism.api.chemical.infuse.InfusionStack;
import mekanism.api.chemical.pigment.IPigmentHandler;
import mekanism.api.chemical.pigment.PigmentStack;
import mekanism.api.chemical.slurry.ISlurryHandler;
import mekanism.api.chemical.slurry.SlurryStack;
import mekanism.common.capabilities.Capabilities;

import net.jalmezo.storage.ae2.GenericAeKeyStorage;
import net.jalmezo.storage.chemical.block.entity.BulkChemicalTankBlockEntity;
import net.minecraft.world.item.ItemStack;

// Handles chemical items
public final class ChemicalManage {
    /**
     * Checks gas, then infusion, pigment and slurry handlers, returning on the first handler with
     * a non-empty tank; an item with no chemical capability gives false.
     */
    public static boolean hasAnyChemical(ItemStack stack) {
        IGasHandler gasCap = stack.getCapability(Capabilities.GAS_HANDLER).resolve().orElse(null);
        if (hasAnyChemical(gasCap)) {
            return true;
        }

        IInfusionHandler infusionCap = stack.getCapability(Capabilities.INFUSION_HANDLER).resolve().orElse(null);
        if (hasAnyChemical(infusionCap)) {
            return true;
        }

        IPigmentHandler pigmentCap = stack.getCapability(Capabilities.PIGMENT_HANDLER).resolve().orElse(null);
        if (hasAnyChemical(pigmentCap)) {
            return true;
        }

        ISlurryHandler slurryCap = stack.getCapability(Capabilities.SLURRY_HANDLER).resolve().orElse(null);
        return hasAnyChemical(slurryCap);
    }

    /**
     * Only asks whether any of the four capabilities is present, so an empty canister still
     * counts.
     */
    public static boolean canHandleChemical(ItemStack stack) {
        return stack.getCapability(Capabilities.GAS_HANDLER).isPresent()
                || stack.getCapability(Capabilities.INFUSION_HANDLER).isPresent()
                || stack.getCapability(Capabilities.PIGMENT_HANDLER).isPresent()
                || stack.getCapability(Capabilities.SLURRY_HANDLER).isPresent();
    }

    /**
     * Because each kind short-circuits, at most one chemical kind is drained per call, even from
     * an item that exposes several handlers.
     */
    public static boolean drainItemToBlock(BulkChemicalTankBlockEntity be, ItemStack stack, long maxTransfer) {
        GenericAeKeyStorage<MekanismKey> storage = be.getStorage();

        IGasHandler gasCap = stack.getCapability(Capabilities.GAS_HANDLER).resolve().orElse(null);
        if (drainHandlerToBlock(storage, gasCap, maxTransfer, MekanismKey::of, ChemicalManage::copyGas)) {
            return true;
        }

        IInfusionHandler infusionCap = stack.getCapability(Capabilities.INFUSION_HANDLER).resolve().orElse(null);
        if (drainHandlerToBlock(storage, infusionCap, maxTransfer, MekanismKey::of, ChemicalManage::copyInfusion)) {
            return true;
        }

        IPigmentHandler pigmentCap = stack.getCapability(Capabilities.PIGMENT_HANDLER).resolve().orElse(null);
        if (drainHandlerToBlock(storage, pigmentCap, maxTransfer, MekanismKey::of, ChemicalManage::copyPigment)) {
            return true;
        }

        ISlurryHandler slurryCap = stack.getCapability(Capabilities.SLURRY_HANDLER).resolve().orElse(null);
        return drainHandlerToBlock(storage, slurryCap, maxTransfer, MekanismKey::of, ChemicalManage::copySlurry);
    }

    /**
     * Returns early when the tank is empty or the budget is not positive.
     */
    public static boolean fillItemFromBlock(BulkChemicalTankBlockEntity be, ItemStack stack, long maxTransfer) {
        GenericAeKeyStorage<MekanismKey> storage = be.getStorage();
        MekanismKey stored = storage.getStoredKey();
        if (stored == null || storage.getAmount() <= 0 || maxTransfer <= 0) {
            return false;
        }

        IGasHandler gasCap = stack.getCapability(Capabilities.GAS_HANDLER).resolve().orElse(null);
        // The stored stack's runtime type picks the handler, so a gas in the tank is only offered
        // to the item's gas handler.
        if (stored.getStack() instanceof GasStack gas && fillHandlerFromBlock(storage, gasCap, gas, maxTransfer, ChemicalManage::copyGas)) {
            return true;
        }

        IInfusionHandler infusionCap = stack.getCapability(Capabilities.INFUSION_HANDLER).resolve().orElse(null);
        if (stored.getStack() instanceof InfusionStack infusion && fillHandlerFromBlock(storage, infusionCap, infusion, maxTransfer, ChemicalManage::copyInfusion)) {
            return true;
        }

        IPigmentHandler pigmentCap = stack.getCapability(Capabilities.PIGMENT_HANDLER).resolve().orElse(null);
        if (stored.getStack() instanceof PigmentStack pigment && fillHandlerFromBlock(storage, pigmentCap, pigment, maxTransfer, ChemicalManage::copyPigment)) {
            return true;
        }

        ISlurryHandler slurryCap = stack.getCapability(Capabilities.SLURRY_HANDLER).resolve().orElse(null);
        return stored.getStack() instanceof SlurryStack slurry && fillHandlerFromBlock(storage, slurryCap, slurry, maxTransfer, ChemicalManage::copySlurry);
    }

    /**
     * A null handler means the item lacks that capability, which counts as empty.
     */
    private static boolean hasAnyChemical(IChemicalHandler<?, ?> handler) {
        if (handler == null) {
            return false;
        }
        for (int i = 0; i < handler.getTanks(); i++) {
            if (!handler.getChemicalInTank(i).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pulls chemical from the item handler into storage within maxTransfer and returns true if
     * anything moved.
     */
    private static <STACK extends ChemicalStack<?>, HANDLER extends IChemicalHandler<?, STACK>> boolean drainHandlerToBlock(
            GenericAeKeyStorage<MekanismKey> storage,
            HANDLER handler,
            long maxTransfer,
            Function<STACK, MekanismKey> keyMapper,
            AmountCopier<STACK> copier
    ) {
        if (handler == null || maxTransfer <= 0) {
            return false;
        }

        long remainingTransfer = maxTransfer;
        boolean changed = false;
        int guard = 0;

        // Repeats whole passes over the tanks while a pass moves something, and caps the loop at
        // 20000 passes.
        while (guard++ < 20000) {
            boolean movedThisPass = false;

            for (int i = 0; i < handler.getTanks(); i++) {
                STACK chem = handler.getChemicalInTank(i);
                if (chem.isEmpty()) {
                    continue;
                }

                MekanismKey key = keyMapper.apply(chem);
                if (key == null) {
                    continue;
                }

                // Example: budget 1000 and a tank holding 600 request 600; if storage accepts only
                // 400, the transfer below becomes 400 and the budget drops to 600.
                long requested = Math.min(remainingTransfer, chem.getAmount());
                if (requested <= 0) {
                    continue;
                }

                // Extraction is by amount, not by tank index, so the handler chooses which tank
                // the simulated amount comes from.
                STACK simulatedExtract = handler.extractChemical(requested, Action.SIMULATE);
                if (simulatedExtract.isEmpty()) {
                    continue;
                }

                long canExtract = simulatedExtract.getAmount();
                // Simulating the insert first keeps the executed extract to what storage reports
                // it will take.
                long canInsert = storage.insert(key, canExtract, Actionable.SIMULATE);
                long transfer = Math.min(canExtract, canInsert);

                if (transfer <= 0) {
                    continue;
                }

                STACK extracted = handler.extractChemical(transfer, Action.EXECUTE);
                if (extracted.isEmpty()) {
                    continue;
                }

                long actualExtracted = extracted.getAmount();
                MekanismKey extractedKey = keyMapper.apply(extracted);
                // If the extracted stack cannot be mapped to a key, it goes back into the item so
                // nothing is lost.
                if (extractedKey == null) {
                    // Should never happen; rollback.
                    handler.insertChemical(extracted, Action.EXECUTE);
                    continue;
                }

                long inserted = storage.insert(extractedKey, actualExtracted, Actionable.MODULATE);
                // Storage may accept less than its simulation promised; the shortfall is copied
                // into a new stack and returned to the item.
                if (inserted < actualExtracted) {
                    long toReturn = actualExtracted - inserted;
                    if (toReturn > 0) {
                        STACK remainder = copier.copyWithAmount(extracted, toReturn);
                        handler.insertChemical(remainder, Action.EXECUTE);
                    }
                }

                if (inserted > 0) {
                    remainingTransfer -= inserted;
                    changed = true;
                    movedThisPass = true;
                }

                // Returns true as soon as the whole budget is used, without finishing the pass.
                if (remainingTransfer <= 0) {
                    return true;
                }
            }

            // A pass with no movement ends the loop, so full or refusing sides cannot spin.
            if (!movedThisPass) {
                break;
            }
        }

        return changed;
    }

    /**
     * Pushes the tank's stored chemical into the item handler, using template as the chemical to
     * copy amounts from.
     */
    private static <STACK extends ChemicalStack<?>, HANDLER extends IChemicalHandler<?, STACK>> boolean fillHandlerFromBlock(
            GenericAeKeyStorage<MekanismKey> storage,
            HANDLER handler,
            STACK template,
            long maxTransfer,
            AmountCopier<STACK> copier
    ) {
        if (handler == null || template == null || template.isEmpty() || maxTransfer <= 0) {
            return false;
        }

        // The budget is capped by what the tank holds, e.g. maxTransfer 1000 with 700 stored gives
        // 700.
        long remainingTransfer = Math.min(maxTransfer, storage.getAmount());
        boolean changed = false;
        int guard = 0;

        while (remainingTransfer > 0 && guard++ < 20000) {
            MekanismKey stored = storage.getStoredKey();
            // Rechecked every pass because extraction can empty the tank or leave a stored key
            // that no longer matches the template's stack type.
            if (stored == null || storage.getAmount() <= 0 || !template.getClass().isInstance(stored.getStack())) {
                break;
            }

            long amount = Math.min(remainingTransfer, storage.getAmount());
            STACK toInsert = copier.copyWithAmount(template, amount);
            STACK simulatedRemainder = handler.insertChemical(toInsert, Action.SIMULATE);
            // Insert returns the part it would refuse; e.g. offering 700 to an item with room for
            // 500 returns 200, so 500 is accepted, extracted and inserted, and the next pass finds
            // no room and stops.
            long accepted = amount - simulatedRemainder.getAmount();

            if (accepted <= 0) {
                break;
            }

            // Only the simulated accepted amount leaves storage, and storage may hand back less.
            long extracted = storage.extract(stored, accepted, Actionable.MODULATE);
            if (extracted <= 0) {
                break;
            }

            STACK execStack = copier.copyWithAmount(template, extracted);
            STACK execRemainder = handler.insertChemical(execStack, Action.EXECUTE);
            long actuallyInserted = extracted - execRemainder.getAmount();

            // Whatever the item refused on the real insert is put back into storage under the same
            // key.
            if (actuallyInserted < extracted) {
                long toReturn = extracted - actuallyInserted;
                if (toReturn > 0) {
                    storage.insert(stored, toReturn, Actionable.MODULATE);
                }
            }

            if (actuallyInserted <= 0) {
                break;
            }

            remainingTransfer -= actuallyInserted;
            changed = true;
        }

        return changed;
    }

    /**
     * Copies before setting the amount so the given stack, often the template or an extracted
     * stack, keeps its own amount.
     */
    public static GasStack copyGas(GasStack stack, long amount) {
        GasStack copy = stack.copy();
        copy.setAmount(amount);
        return copy;
    }

    public static InfusionStack copyInfusion(InfusionStack stack, long amount) {
        InfusionStack copy = stack.copy();
        copy.setAmount(amount);
        return copy;
    }

    public static PigmentStack copyPigment(PigmentStack stack, long amount) {
        PigmentStack copy = stack.copy();
        copy.setAmount(amount);
        return copy;
    }

    public static SlurryStack copySlurry(SlurryStack stack, long amount) {
        SlurryStack copy = stack.copy();
        copy.setAmount(amount);
        return copy;
    }

    /**
     * Lets the generic transfer loops make a same-type stack with a chosen amount, supplied by the
     * per-kind copy helpers.
     */
    @FunctionalInterface
    private interface AmountCopier<T> {
        T copyWithAmount(T stack, long amount);
    }
}
