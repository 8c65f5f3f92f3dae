// Stand-in for Minecraft's Style: only the colour is kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting colour) { public static final Style EMPTY = new Style(null); }
