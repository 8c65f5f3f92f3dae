// Stand-in for Minecraft's ChatFormatting: the text colours the mods use.
package net.minecraft;

public enum ChatFormatting {
  /**
   * Only seven colours; Minecraft's enum has all sixteen plus styles.
   */
  DARK_RED(0xAA0000), GOLD(0xFFAA00), GRAY(0xAAAAAA), GREEN(0x55FF55), RED(0xFF5555),
  LIGHT_PURPLE(0xFF55FF), WHITE(0xFFFFFF);
  public final int colour;
  ChatFormatting(int colour) { this.colour = colour; }
}
