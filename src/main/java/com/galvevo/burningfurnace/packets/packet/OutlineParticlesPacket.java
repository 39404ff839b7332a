/*
 * Carries a block position from the server to clients as three ints. On a client, it hands that
 * position to ClientMethodsHandler.spawnOutlineParticles on the main thread. decode must read the
 * ints in the same order that toBytes writes them. handle runs on both sides but only acts where
 * no sender is attached.
 */
package com.galvevo.burningfurnace.packets.packet;

import com.galvevo.burningfurnace.packets.ClientMethodsHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OutlineParticlesPacket {
    // Block coordinates of the blast furnace the outline is drawn around
    private final int x;
    private final int y;
    private final int z;

    public OutlineParticlesPacket(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
    }

    public static OutlineParticlesPacket decode(FriendlyByteBuf buffer) {
        return new OutlineParticlesPacket(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public static void handle(OutlineParticlesPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        // enqueueWork moves the drawing onto the main thread, because the network thread must not
        // touch the client level.
        ctx.enqueueWork(() -> {
            // Client-side handling: the cyan outline.
            if (ctx.getSender() == null) {
                ClientMethodsHandler.spawnOutlineParticles(packet.x, packet.y, packet.z);
            }
        });
        ctx.setPacketHandled(true);
    }
}
