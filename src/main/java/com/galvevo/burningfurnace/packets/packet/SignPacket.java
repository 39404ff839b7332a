/*
 * Sends an exact point as doubles, not block coordinates, to clients, where
 * ClientMethodsHandler.spawnSignParticleGrid draws around it. The values travel in x, y, z order,
 * and decode reads them back in that same order.
 */
package com.galvevo.burningfurnace.packets.packet;

import com.galvevo.burningfurnace.packets.ClientMethodsHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SignPacket {
    private final double x;
    private final double y;
    private final double z;

    public SignPacket(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeDouble(x);
        buffer.writeDouble(y);
        buffer.writeDouble(z);
    }

    public static SignPacket decode(FriendlyByteBuf buffer) {
        return new SignPacket(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public static void handle(SignPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            // Client-side handling: the soul particle grid.
            if (ctx.getSender() == null) {
                ClientMethodsHandler.spawnSignParticleGrid(packet.x, packet.y, packet.z);
            }
        });
        ctx.setPacketHandled(true);
    }
}
