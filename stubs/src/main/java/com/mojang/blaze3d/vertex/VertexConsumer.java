// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public interface VertexConsumer {
  VertexConsumer m_5483_(double x, double y, double z);
  VertexConsumer m_85950_(float r, float g, float b, float a);
  VertexConsumer m_7421_(float u, float v);
  VertexConsumer m_86008_(int overlay);
  VertexConsumer m_85969_(int light);
  VertexConsumer m_5601_(float x, float y, float z);
  void m_5752_();
  default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
    Vector4f v = pose.transform(new Vector4f(x, y, z, 1.0f));
    return m_5483_(v.x(), v.y(), v.z());
  }
}
