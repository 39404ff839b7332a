/*
 * Message carrying a block position and a face so clients can run the damage particle and sound
 * effect on that face through ClientMethodsHandler.
 */
package com.galvevo.burningfurnace.packets.packet;

import com.galvevo.burningfurnace.packets.ClientMethodsHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OutlineDamageParticlePacket {
    private final BlockPos pos;
    private final Direction side;

    // Constructor for decoding
    public OutlineDamageParticlePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.side = Direction.m_122376_(buf.readByte());
    }

    // Constructor for encoding
    public OutlineDamageParticlePacket(BlockPos pos, Direction interactionFace) {
        this.pos = pos;
        this.side = interactionFace;
    }

    // Encode data
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(this.pos);
        // The face travels as one byte from side.m_122411_() and is rebuilt by
        // Direction.m_122376_, read after the position in the same order it is written.
        buf.writeByte(this.side.m_122411_());
    }

    // Handle packet on client side
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // A null getSender() means the packet arrived on the client; the context is fetched
            // again inside the queued task.
            if (ctx.get().getSender() == null) { // Client-side check
                ClientMethodsHandler.spawnDamageParticlesAndPlaySound(pos, side);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
