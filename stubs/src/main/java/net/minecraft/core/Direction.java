// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
  DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);
  public final int dx, dy, dz;
  private final int horizontalIndex;
  Direction(int dx, int dy, int dz, int horizontalIndex) {
    this.dx = dx;
    this.dy = dy;
    this.dz = dz;
    this.horizontalIndex = horizontalIndex;
  }
  public Direction m_122424_() { return values()[ordinal() ^ 1]; }
  public float m_122435_() { return (horizontalIndex & 3) * 90; }
  public static Direction m_122364_(double yRot) {
    int index = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
    for (Direction d : values()) if (d.horizontalIndex == index) return d;
    throw new IllegalStateException();
  }
}
