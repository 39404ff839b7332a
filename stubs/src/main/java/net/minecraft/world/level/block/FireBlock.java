/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {
    public FireBlock(BlockBehaviour.Properties properties) { super(properties); }

    /** Fire needs a solid block below it. */
    @Override public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Unlike the game, flammable neighbours don't let it survive.
        return level.m_8055_(pos.m_7495_()).m_60767_().m_76333_();
    }
}
