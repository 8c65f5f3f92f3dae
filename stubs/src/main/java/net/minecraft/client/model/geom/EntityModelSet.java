// Stand-in for Minecraft's EntityModelSet: the tank draws no entity models.
package net.minecraft.client.model.geom;

public class EntityModelSet {}
