/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.f_58858_ = pos; this.blockState = state; }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    public Level m_58904_() { return f_58857_; }
    public boolean m_58901_() { return removed; }

    /** Host: placement in a level, state updates and removal. */
    public void setLevel(Level level) { this.f_58857_ = level; }
    public void setBlockState(BlockState state) { this.blockState = state; }
    public void setRemoved() { removed = true; }

    /** Nothing to mark: the stand-in keeps no save files. */
    public void m_6596_() { }

    public void m_142466_(CompoundTag tag) { }
    protected void m_183515_(CompoundTag tag) { }

    /** Host: the saved form of this block entity (what a chunk save writes). */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /**
     * Ignores the packet here; Forge's default loads the packet's tag.
     */
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) { }
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }
}
