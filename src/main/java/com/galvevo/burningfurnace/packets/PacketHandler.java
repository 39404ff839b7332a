/*
 * Sets up the mod's single Forge SimpleChannel and the helpers that send packets on it. register()
 * binds each packet class to a numeric id with its encoder, decoder and handler, and must run
 * before any send, since only registered classes can be encoded. The send methods pick a Forge
 * PacketDistributor target: players near a block, every player, or one player.
 */
package com.galvevo.burningfurnace.packets;

import com.galvevo.burningfurnace.packets.packet.CustomParticleEffectPacket;
import com.galvevo.burningfurnace.packets.packet.DryOutputPacket;
import com.galvevo.burningfurnace.packets.packet.OutlineDamageParticlePacket;
import com.galvevo.burningfurnace.packets.packet.OutlineParticlesPacket;
import com.galvevo.burningfurnace.packets.packet.SignPacket;
import com.galvevo.burningfurnace.packets.packet.SmokePacket;
import com.galvevo.burningfurnace.packets.packet.UpdateGeneratorPacket;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both the client and server predicates accept only the exact version "1", so a peer whose
     * channel version differs fails Forge's version check for burningfurnace:main.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("burningfurnace", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids follow registration order, 0 for UpdateGeneratorPacket up to 6 for
        // CustomParticleEffectPacket. Both sides must register the same classes in the same order,
        // so inserting or reordering a call shifts the later ids and the peers disagree.
        int ID = 0;

        INSTANCE.registerMessage(
                ID++,
                UpdateGeneratorPacket.class,
                UpdateGeneratorPacket::toBytes,
                UpdateGeneratorPacket::new,
                UpdateGeneratorPacket::handle,
                // Fuel is the server's: a client sending this packet is not heard
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // No direction is given here or for the later messages, so Forge accepts them either way;
        // this packet's handler only acts when there is no sender.
        INSTANCE.registerMessage(
                ID++,
                OutlineDamageParticlePacket.class,
                OutlineDamageParticlePacket::toBytes,
                OutlineDamageParticlePacket::new,
                OutlineDamageParticlePacket::handle
        );

        INSTANCE.registerMessage(
                ID++,
                DryOutputPacket.class,
                DryOutputPacket::toBytes,
                DryOutputPacket::new,
                DryOutputPacket::handle
        );
        // From here on a static decode method replaces the buffer constructor. SmokePacket's
        // static handle takes the packet as its first argument, which fits the same
        // registerMessage slot as an instance method reference.
        INSTANCE.registerMessage(
                ID++,
                SmokePacket.class,
                SmokePacket::toBytes,
                SmokePacket::decode,
                SmokePacket::handle
        );

        INSTANCE.registerMessage(
                ID++,
                OutlineParticlesPacket.class,
                OutlineParticlesPacket::toBytes,
                OutlineParticlesPacket::decode,
                OutlineParticlesPacket::handle
        );

        INSTANCE.registerMessage(
                ID++,
                SignPacket.class,
                SignPacket::toBytes,
                SignPacket::decode,
                SignPacket::handle
        );

        INSTANCE.registerMessage(
                ID++,
                CustomParticleEffectPacket.class,
                CustomParticleEffectPacket::toBytes,
                CustomParticleEffectPacket::decode,
                CustomParticleEffectPacket::handle
        );
    }

    /**
     * Targets every player Forge's NEAR distributor finds within 32 blocks of pos in the world's
     * dimension; pos is passed as integer coordinates, so the sphere is centred on the block's
     * corner rather than its centre.
     */
    public static void sendToNear(Level world, BlockPos pos, Object packet) {
        double radius = 32.0; // Adjust range
        PacketDistributor.TargetPoint targetPoint = new PacketDistributor.TargetPoint(
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                radius, world.m_46472_()
        );
        INSTANCE.send(PacketDistributor.NEAR.with(() -> targetPoint), packet);
    }

    public static void sendToAll(Object packet) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), packet);
    }

    /**
     * The player is wrapped in a supplier because PacketDistributor.with takes one.
     */
    public static void sendToPlayer(ServerPlayer player, Object packet) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
