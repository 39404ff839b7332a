package com.galvevo.burningfurnace.entity.minervillager.proprities.goals;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The miner lights its way: standing in air beside a solid wall, at least 8 blocks from its last
 * torch, it places a wall torch on that wall.
 */
public class PlaceTorchOnWallGoal extends Goal {

    // 8 blocks, squared, as distSqr returns
    private static final double MIN_TORCH_DISTANCE_SQR = 64.0D;

    private final MinerVillagerEntity miner;

    // Chosen by canUse, used by start
    private BlockPos torchPos;
    private Direction torchFacing;

    public PlaceTorchOnWallGoal(MinerVillagerEntity miner) {
        this.miner = miner;
    }

    @Override
    public boolean m_8036_() {
        Level level = this.miner.f_19853_;
        if (level.f_46443_) {
            return false; // Blocks are only placed on the server
        }

        BlockPos pos = this.miner.m_20183_();
        // The torch is placed in the miner's own block, so that block has to be air.
        if (!level.m_46859_(pos)) {
            return false;
        }
        // A null lastTorchPos means no torch has been placed yet. Example: a torch 7 blocks away
        // along one axis gives 49, which is below 64, so no torch is placed.
        if (this.miner.lastTorchPos != null && pos.m_123331_(this.miner.lastTorchPos) < MIN_TORCH_DISTANCE_SQR) {
            return false;
        }

        // The first horizontal neighbour that passes m_60815_ is the wall
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockState wallState = level.m_8055_(pos.m_121955_(direction.m_122436_()));
            if (wallState.m_60815_()) {
                this.torchPos = pos;
                this.torchFacing = direction.m_122424_(); // The torch faces away from its wall
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        Level level = this.miner.f_19853_;
        BlockState torchState = Blocks.f_50082_.m_49966_().m_61124_(WallTorchBlock.f_58119_, this.torchFacing);
        // Flag 3 both updates the neighbours and sends the change to clients.
        level.m_7731_(this.torchPos, torchState, 3);

        // The torch's own placing sound, played as block placement does
        SoundType soundtype = torchState.m_60734_().getSoundType(torchState, level, this.torchPos, this.miner);
        level.m_5594_(null, this.torchPos, soundtype.m_56777_(), SoundSource.BLOCKS,
                (soundtype.m_56773_() + 1.0F) / 2.0F, soundtype.m_56774_() * 0.8F);

        // This is recorded only once the torch is placed. The next torch waits until the miner is
        // 8 blocks from this one.
        this.miner.lastTorchPos = this.torchPos;
    }
}
