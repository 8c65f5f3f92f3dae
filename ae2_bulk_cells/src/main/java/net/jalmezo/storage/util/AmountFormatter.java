package net.jalmezo.storage.util;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Amounts for display. The short form keeps at most two decimals after a k, M, G, T, P or E
 * suffix, rounding down (1234567 is "1.23M"); fluids count in mb.
 */
public final class AmountFormatter {
    private static final String[] SUFFIXES = {"", "k", "M", "G", "T", "P", "E"};

    private AmountFormatter() {
    }

    public static MutableComponent formatFluid(long amount, boolean withUnit, ChatFormatting colour) {
        return Component.m_237113_(shortForm(amount) + (withUnit ? " mb" : "")).m_130940_(colour);
    }

    public static MutableComponent formatItem(long amount, boolean withUnit, ChatFormatting colour) {
        return Component.m_237113_(shortForm(amount) + (withUnit ? " items" : "")).m_130940_(colour);
    }

    /**
     * The exact amount with its thousands separated by spaces: 1234567 is "1 234 567".
     */
    public static MutableComponent formatWithSpaces(long amount, ChatFormatting colour) {
        // Locale.ROOT fixes the grouping mark as a comma, which is then swapped for a space.
        return Component.m_237113_(String.format(Locale.ROOT, "%,d", amount).replace(',', ' ')).m_130940_(colour);
    }

    private static String shortForm(long amount) {
        // Values from -999 to 999 are printed in full.
        if (Math.abs(amount) < 1000) return Long.toString(amount);
        int suffix = 0;
        double value = amount;
        // The suffixes stop at E, so Long.MAX_VALUE shows as "9.22E".
        while (Math.abs(value) >= 1000 && suffix < SUFFIXES.length - 1) {
            value /= 1000;
            suffix++;
        }
        // Two decimals are kept by cutting, not rounding: 1999 gives 1.999 and then "1.99k".
        String digits = String.format(Locale.ROOT, "%.2f", Math.floor(value * 100) / 100);
        // Trailing zeros and a bare point are removed: "1.50" becomes "1.5", and "2.00" becomes
        // "2".
        digits = digits.replaceAll("\\.?0+$", "");
        return digits + SUFFIXES[suffix];
    }
}
