/*
 * Message carrying a block position; on the client its handler goes through ClientMethodsHandler
 * back to addTransformationEffect, which bursts particles above that block. Encoding is just the
 * position, and unlike the other packets decode and handle are static, with handle receiving the
 * decoded packet.
 */
package com.galvevo.burningfurnace.packets.packet;

import com.galvevo.burningfurnace.packets.ClientMethodsHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class SmokePacket {
    private final BlockPos pos;

    public SmokePacket(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130064_(pos);
    }

    public static SmokePacket decode(FriendlyByteBuf buffer) {
        return new SmokePacket(buffer.m_130135_());
    }

    public static void handle(SmokePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            // Client-side handling: render the effect.
            if (ctx.getSender() == null) {
                ClientMethodsHandler.addTransformationEffect(packet.getPos());
            }
        });
        // Marked handled right after queuing, before the queued effect has run.
        ctx.setPacketHandled(true);
    }

    public static void addTransformationEffect(Level world, BlockPos pos) {
        RandomSource random = world.m_213780_();
        // Twenty iterations, each spawning both particle types from the block's top centre with
        // one shared random velocity, so a call emits 40 particles in matching pairs.
        for (int i = 0; i < 20; i++) {
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 1.1;
            double z = pos.m_123343_() + 0.5;

            double velocityX = (random.m_188500_() - 0.5) * 0.1;
            // Upward speed is 0.2 plus 0.2 times random.m_188500_(); a draw of 0.5 gives 0.3.
            double velocityY = 0.2 + random.m_188500_() * 0.2;
            double velocityZ = (random.m_188500_() - 0.5) * 0.1;

            world.m_7106_(ParticleTypes.f_123744_, x, y, z, velocityX, velocityY, velocityZ);
            world.m_7106_(ParticleTypes.f_123762_, x, y, z, velocityX, velocityY, velocityZ);
        }
    }
}
