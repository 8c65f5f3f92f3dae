// Stand-in for Minecraft's Entity: a position and a facing in a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
  private final Level level;
  private double x, y, z;
  public float yRot;
  protected Entity(Level level) { this.level = level; }
  public Level m_9236_() { return level; }
  /**
   * Stores only the coordinates; Minecraft also moves the bounding box.
   */
  public void m_6034_(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
  public double m_20185_() { return x; }
  public double m_20186_() { return y; }
  public double m_20189_() { return z; }
  public double m_20275_(double ox, double oy, double oz) {
    double dx = x - ox, dy = y - oy, dz = z - oz;
    return dx * dx + dy * dy + dz * dz;
  }
}
