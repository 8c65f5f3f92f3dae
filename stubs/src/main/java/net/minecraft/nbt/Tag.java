// Stand-in for Minecraft's NBT Tag: a value a CompoundTag can hold.
package net.minecraft.nbt;

public interface Tag {}
