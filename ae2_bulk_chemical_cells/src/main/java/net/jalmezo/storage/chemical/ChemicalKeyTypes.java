/*
 * Declares the "chemical" AE key type, which accepts only MekanismKey instances and reads keys
 * through MekanismKeyType. CHEMICAL stays null until init is called.
 */
package net.jalmezo.storage.chemical;

import appeng.api.stacks.AEKey;

import me.ramidzkh.mekae2.ae2.MekanismKey;
import me.ramidzkh.mekae2.ae2.MekanismKeyType;

import net.jalmezo.storage.ae2.AeKeyType;
import net.minecraft.nbt.CompoundTag;

public final class ChemicalKeyTypes {
    public static AeKeyType<MekanismKey> CHEMICAL;

    public static void init() {
        CHEMICAL = AeKeyType.register(
                "chemical",
                key -> key instanceof MekanismKey,
                ChemicalKeyTypes::readMekanismKey);
    }

    private static MekanismKey readMekanismKey(CompoundTag tag) {
        AEKey aeKey = MekanismKeyType.TYPE.loadKeyFromTag(tag);
        // A tag that loads as any other kind of key gives null.
        return aeKey instanceof MekanismKey mk ? mk : null;
    }
}
