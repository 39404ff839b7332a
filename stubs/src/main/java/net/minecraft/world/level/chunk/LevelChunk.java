/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** A view of one 16x16 column of a level. */
public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, int chunkX, int chunkZ) { super(chunkX, chunkZ); this.level = level; }


    public Map<BlockPos, BlockEntity> m_62954_() {
        // A fresh copy each call, unlike Minecraft's live map.
        Map<BlockPos, BlockEntity> inChunk = new LinkedHashMap<>();
        level.blockEntities().forEach((pos, be) -> {
            if (Math.floorDiv(pos.m_123341_(), 16) == chunkX && Math.floorDiv(pos.m_123343_(), 16) == chunkZ) inChunk.put(pos, be);
        });
        return inChunk;
    }

    @Override public Map<Structure, StructureStart> m_6633_() { return level.structureStarts(chunkX, chunkZ); }
}
