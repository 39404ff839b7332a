/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkAccess;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();
    ChunkAccess m_6325_(int chunkX, int chunkZ);
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
}
