// Stand-in for Minecraft's FriendlyByteBuf: bytes written in order, then read back.
package net.minecraft.network;

import java.io.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  private final DataOutputStream out = new DataOutputStream(bytes);
  private final DataInputStream in;
  /**
   * Write-only; reading back needs a new buffer made from array(), unlike vanilla's one shared
   * buffer.
   */
  public FriendlyByteBuf() { in = null; }
  public FriendlyByteBuf(byte[] data) { in = new DataInputStream(new ByteArrayInputStream(data)); }
  public byte[] array() { return bytes.toByteArray(); }
  private interface Io<T> { T run() throws IOException; }
  private static <T> T io(Io<T> op) {
    try {
      return op.run();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
  public FriendlyByteBuf writeBoolean(boolean v) {
    return io(() -> { out.writeBoolean(v); return this; });
  }
  public boolean readBoolean() { return io(in::readBoolean); }
  public FriendlyByteBuf writeLong(long v) {
    return io(() -> { out.writeLong(v); return this; });
  }
  public long readLong() { return io(in::readLong); }
  public FriendlyByteBuf writeInt(int v) {
    return io(() -> { out.writeInt(v); return this; });
  }
  public int readInt() { return io(in::readInt); }
  public FriendlyByteBuf m_130064_(BlockPos pos) {
    return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
  }
  public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }
  /**
   * A null tag fails here, where vanilla writes an end byte that reads back as null.
   */
  public FriendlyByteBuf m_130079_(CompoundTag tag) {
    return io(() -> { tag.write(out); return this; });
  }
  public CompoundTag m_130260_() { return io(() -> CompoundTag.read(in)); }
}
