package com.galvevo.burningfurnace.entity.minervillager.proprities;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.entity.ModEntityTypes;
import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftPieces;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Spawns miners into abandoned mineshaft rooms when the chunk holding the mineshaft's start
 * loads on the server.
 */
@Mod.EventBusSubscriber
public class MinerVillagerSpawn {

    /**
     * Miners per room. MinerVillagerEntity decrements its room's count when it is removed. A
     * HashMap, since a miner without a room looks up a null key.
     */
    public static final Map<BoundingBox, AtomicInteger> minerCountPerRoom = new HashMap<>();

    /**
     * This runs on every load, including reloads of chunks seen before. The count map is what
     * stops a room from getting a second miner.
     */
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return; // Client chunks never spawn miners
        }
        ChunkAccess chunk = event.getChunk();

        for (StructureStart start : chunk.m_6633_().values()) {
            for (StructurePiece piece : start.m_73602_()) {
                if (piece instanceof MineshaftPieces.MineShaftRoom) {
                    trySpawnMiner(level, piece.m_73547_());
                }
            }
        }
    }

    /**
     * One roll per room with no miner counted yet; a success adds one miner on the centre of the
     * room's floor.
     */
    private static void trySpawnMiner(ServerLevel level, BoundingBox room) {
        // A zero entry is stored even when the roll fails, so the map keeps an entry for every
        // room ever seen.
        AtomicInteger minerCount = minerCountPerRoom.computeIfAbsent(room, key -> new AtomicInteger(0));
        if (minerCount.get() > 0) {
            return;
        }
        // Only a roll below MINER_SPAWN_PROBABILITY goes on to spawn. The roll is taken again on
        // every load while the room's count is zero.
        if (level.f_46441_.m_188500_() >= ModConfiguration.MINER_SPAWN_PROBABILITY.get()) {
            return;
        }

        MinerVillagerEntity miner = ModEntityTypes.MINER_VILLAGER.get().m_20615_(level);
        // Without an entity the count stays at zero, so a later load of the chunk can try again.
        if (miner == null) {
            return;
        }
        // The room's bottom layer is its floor, so the miner stands one block above it.
        BlockPos center = room.m_162394_();
        miner.m_7678_(center.m_123341_() + 0.5, room.m_162396_() + 1, center.m_123343_() + 0.5, 0.0F, 0.0F);
        miner.setRoomBoundingBox(room);
        level.m_7967_(miner);
        // The count goes up only after the miner is in the level. Once that miner's removal brings
        // it back to zero, the next load rolls again.
        minerCount.incrementAndGet();
    }
}
