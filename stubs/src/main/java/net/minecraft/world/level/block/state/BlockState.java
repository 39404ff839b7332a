/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    public Block m_60734_() { return owner; }
    public Material m_60767_() { return owner.properties().material(); }
    /**
     * Air is judged by material here, whereas Minecraft reads a flag that the block properties'
     * air() sets.
     */
    public boolean m_60795_() { return owner.properties().material() == Material.AIR; }
    public boolean m_60815_() { return owner.properties().canOcclude(); }
    public FluidState m_60819_() { return owner.getFluidState(this); }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.m_7898_(this, level, pos); }
    public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(this, rotation); }
    /** A full, occluding block is sturdy on every face. */
}
