// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos extends Vec3i {
  public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
  public BlockPos(int x, int y, int z) { super(x, y, z); }
  @Override
  public BlockPos m_7918_(int dx, int dy, int dz) {
    return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
  }
  @Override
  public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
  public BlockPos m_121945_(Direction d) { return m_7918_(d.dx, d.dy, d.dz); }
}
