package com.galvevo.burningfurnace.packets.packet;

import com.galvevo.burningfurnace.packets.ClientMethodsHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Carries a block position, two horizontal offsets and a particle type, all sent as one registry
 * ID.
 */
public class CustomParticleEffectPacket {
    private final BlockPos pos;
    private final double xOffset;
    private final double zOffset;
    private final ParticleType<?> particleType; // Use ParticleType to handle different particle types

    public CustomParticleEffectPacket(BlockPos pos, double xOffset, double zOffset, ParticleType<?> particleType) {
        this.pos = pos;
        this.xOffset = xOffset;
        this.zOffset = zOffset;
        this.particleType = particleType;
    }

    // Encode the packet data into a buffer
    public static void toBytes(CustomParticleEffectPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
        buffer.writeDouble(packet.xOffset);
        buffer.writeDouble(packet.zOffset);
        // The type must be registered in PARTICLE_TYPES so that the reading side can resolve this
        // ID.
        buffer.writeRegistryIdUnsafe(ForgeRegistries.PARTICLE_TYPES, packet.particleType); // Encode particle type by ID
    }

    // Decode the packet data from a buffer
    public static CustomParticleEffectPacket decode(FriendlyByteBuf buffer) {
        // Fields are read in exactly the order toBytes writes them: position, xOffset, zOffset,
        // then the ID.
        BlockPos pos = buffer.m_130135_();
        double xOffset = buffer.readDouble();
        double zOffset = buffer.readDouble();
        ParticleType<?> particleType = buffer.readRegistryIdUnsafe(ForgeRegistries.PARTICLE_TYPES); // Decode particle type by ID
        return new CustomParticleEffectPacket(pos, xOffset, zOffset, particleType);
    }

    // Handle the packet on the client side
    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        final NetworkEvent.Context ctx = ctxSupplier.get();
        // The spawn runs later on the main thread, but the packet is marked handled right away
        // below.
        ctx.enqueueWork(() -> {
            // Runs on the client
            if (ctx.getSender() == null) {
                ClientMethodsHandler.spawnCustomParticle(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), particleType, xOffset, zOffset);
            }
        });
        ctx.setPacketHandled(true);
    }
}
