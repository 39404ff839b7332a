package com.galvevo.burningfurnace.packets.packet;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.packets.ClientMethodsHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries a generator's position and its fuel value as a 4-byte int.
 */
public class UpdateGeneratorPacket {
    private final BlockPos pos;
    private final int fuel;

    // Constructor to create a packet from a buffer
    public UpdateGeneratorPacket(FriendlyByteBuf buffer) {
        // The order must match toBytes: the position first, then the int.
        pos = buffer.m_130135_();
        fuel = buffer.readInt();
    }

    // Constructor to initialize a packet with a position and fuel value
    public UpdateGeneratorPacket(BlockPos pos, int fuel) {
        this.pos = pos;
        this.fuel = fuel;
    }

    // Serialize the packet data into a buffer
    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130064_(pos);
        buffer.writeInt(fuel);
    }

    // Handle the packet on the receiving end
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Check if this is a client-side or server-side execution
            ServerPlayer sender = ctx.get().getSender();
            // A null sender means this arrived on the client. Otherwise the value is written into
            // the sending player's world.
            if (sender == null) {
                // Client-side handling
                ClientMethodsHandler.updateTileEntityOnClient(pos, fuel);
            } else {
                // Server-side handling
                Level serverWorld = sender.f_19853_;
                updateTileEntity(serverWorld, pos, fuel);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    // Method to update the tile entity on the server
    private void updateTileEntity(Level world, BlockPos pos, int fuel) {
        if (world != null) {
            BlockEntity te = world.m_7702_(pos);
            if (te instanceof GeneratorBlockEntity generator) {
                generator.setCurrentFuel(fuel);
            }
        }
    }
}
