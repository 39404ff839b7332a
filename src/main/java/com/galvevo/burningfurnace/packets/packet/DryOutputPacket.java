/*
 * Message carrying one block position; its handler acts only on the receiving client, where
 * ClientMethodsHandler calls back into the static addDryingEffect with the client Level. The
 * buffer constructor and toBytes read and write only the position, so they stay in step.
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

public class DryOutputPacket {
    private final BlockPos pos;

    public DryOutputPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public DryOutputPacket(BlockPos pos) {
        this.pos = pos;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        final NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // Client-side handling: render the effect.
            if (ctx.getSender() == null) {
                ClientMethodsHandler.addDryingEffect(pos);
            }
        });
        ctx.setPacketHandled(true);
    }

    public static void addDryingEffect(Level world, BlockPos pos) {
        RandomSource random = world.m_213780_();
        double riseSpeed = 0.05; // Adjust this value to control the upward speed of the particles

        // The loop runs once with i = 0, so y is pos.y + 1.1 and the six-block height check below,
        // seeing 1.1, always passes; each call spawns one particle.
        for (int i = 0; i < 1; i++) {
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 1.1 + i * 0.2; // Start just above the block
            double z = pos.m_123343_() + 0.5;

            // Sideways drift is (random.m_188500_() - 0.5) * 0.02, so a draw of 0.5 gives none,
            // while the vertical speed stays the fixed riseSpeed.
            double velocityX = (random.m_188500_() - 0.5) * 0.02;
            double velocityY = riseSpeed;
            double velocityZ = (random.m_188500_() - 0.5) * 0.02;

            if (y - pos.m_123342_() <= 6) { // Limit height to 6 blocks above the starting point
                world.m_7106_(ParticleTypes.f_123777_, x, y, z, velocityX, velocityY, velocityZ);
            }
        }
    }
}
