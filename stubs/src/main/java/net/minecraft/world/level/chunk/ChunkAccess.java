/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.chunk;

import java.util.Map;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public abstract class ChunkAccess {
    protected final int chunkX, chunkZ;

    protected ChunkAccess(int chunkX, int chunkZ) { this.chunkX = chunkX; this.chunkZ = chunkZ; }

    public abstract Map<Structure, StructureStart> m_6633_();
}
