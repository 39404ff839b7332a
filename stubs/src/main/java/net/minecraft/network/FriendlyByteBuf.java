/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.core.BlockPos;
import net.minecraftforge.registries.IForgeRegistry;

/** A byte buffer: written first, then read back in the same order. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        // Bytes are copied at the first read, so later writes are never read; Minecraft's Netty
        // buffer would still read them.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    private interface Write { void run() throws IOException; }
    private interface Read<T> { T run() throws IOException; }
    private FriendlyByteBuf w(Write w) { try { w.run(); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }
    private <T> T r(Read<T> r) { try { return r.run(); } catch (IOException e) { throw new UncheckedIOException(e); } }

    public FriendlyByteBuf writeInt(int v) { return w(() -> out.writeInt(v)); }
    public FriendlyByteBuf writeLong(long v) { return w(() -> out.writeLong(v)); }
    public FriendlyByteBuf writeDouble(double v) { return w(() -> out.writeDouble(v)); }
    public FriendlyByteBuf writeByte(int v) { return w(() -> out.writeByte(v)); }
    public int readInt() { return r(() -> in().readInt()); }
    public long readLong() { return r(() -> in().readLong()); }
    public double readDouble() { return r(() -> in().readDouble()); }
    public byte readByte() { return r(() -> in().readByte()); }

    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeLong(pos.m_121878_()); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }

    /**
     * Writes a four-byte int; Forge writes the id as a VarInt.
     */
    public <T> void writeRegistryIdUnsafe(IForgeRegistry<T> registry, T value) { writeInt(registry.getID(value)); }
    public <T> T readRegistryIdUnsafe(IForgeRegistry<T> registry) { return registry.getValue(readInt()); }

}
