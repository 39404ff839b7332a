/*
 * Defines a decorative block that faces one of four horizontal directions and draws its outline as
 * a fixed union of thin boxes, with a separate set of boxes for each facing. Placement points the
 * facing back toward the placing player. The block can stay only where the block behind it passes
 * the neighbour check. Each time the block is placed or a neighbour changes, the six adjacent
 * positions are checked, and the block is destroyed as soon as one of them holds fluid. The FACING
 * property is the one value that outline, support, rotation and mirroring all read, and it is
 * registered in the state definition so those reads and writes are valid.
 */
package com.galvevo.burningfurnace.blocks.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The base class supplies the horizontal direction property, so FACING can only ever hold NORTH,
 * SOUTH, EAST or WEST, and the shape switch relies on that.
 */
public class HangerTowelBlock extends HorizontalDirectionalBlock {
    public HangerTowelBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH, so any state that never went through placement gets the
        // outline from the default branch of the shape switch.
        this.m_49959_(this.m_49966_().m_61124_(f_54117_, Direction.NORTH));
    }

    /**
     * This is the inherited property under a second name, not a new property, so it and the base
     * field always read and write the same value.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Builds the outline anew on every call: it starts from an empty shape and ORs in one box at a
     * time. Coordinates are fractions of a block from 0 to 1, so 0.0625 is one sixteenth of a
     * block. Because OR is a union, the order of the boxes within a case does not change the
     * result.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // All four start empty, but only the variable for the current facing is filled and
        // returned, so the other three stay unused on any call.
        VoxelShape NORTH = Shapes.m_83040_();
        VoxelShape SOUTH = Shapes.m_83040_();
        VoxelShape WEST = Shapes.m_83040_();
        VoxelShape EAST = Shapes.m_83040_();

        // EAST, SOUTH and WEST have explicit cases. Default covers NORTH, which is the only value
        // left for a horizontal property.
        switch (state.m_61143_(FACING)) {
            case EAST:
                // Each box is given as min x, min y, min z, then max x, max y, max z. This first
                // one spans x 0.0625 to 0.9375, y 0 to 0.0625 and z 0.6875 to 0.8125, a strip one
                // sixteenth high lying on the floor of the block.
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.0625, 0.0, 0.6875, 0.9375, 0.0625, 0.8125), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.375, 0.0625, 0.75, 0.625, 0.3125, 0.9375), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.40625, 0.09375, 0.0625, 0.59375, 0.28125, 0.75), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.6703257070027966, 0.33377792404738316, 0.12499999999999994, 0.6703257070027966, 0.6462779240473832, 0.8125), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.1875, 0.125, 0.6875, 0.375, 0.4375, 0.875), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.15625, 0.53125, 0.0625, 0.84375, 0.84375, 0.9375), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.96875, 0.4375, 0.0625, 0.96875, 0.875, 0.9375), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.3125, 0.4375, 0.6875, 0.3125, 0.5625, 0.8125), BooleanOp.f_82695_);
                // Boxes that touch 0 or 1 on two axes run along the block's edges. The same edge
                // pieces recur in every case, and only the inner pieces differ between facings.
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0.9375, 0, 1, 1, 0.0625), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0, 0, 0.0625, 0.0625, 1), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.03125, 0.4375, 0.0625, 0.03125, 0.875, 0.9375), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.0625, 0.4375, 0.96875, 0.9375, 0.875, 0.96875), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.0625, 0.4375, 0.03125, 0.9375, 0.875, 0.03125), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0.9375, 0.9375, 1, 1, 1), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.3296742929972034, 0.33377792404738316, 0.12499999999999994, 0.3296742929972034, 0.6462779240473832, 0.8125), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.9375, 0, 0, 1, 0.0625, 1), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.0625, 0, 0.1875, 0.9375, 0.0625, 0.3125), BooleanOp.f_82695_);
                // Each case ends in its own return, so control never falls through into the next
                // case's boxes.
                return EAST;
            case SOUTH:
                // The SOUTH layout uses the same kinds of pieces, but their x and z extents are
                // laid out differently. For example, this floor strip runs along z from 0.0625 to
                // 0.9375 instead of along x.
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.1875, 0.0, 0.0625, 0.3125, 0.0625, 0.9375), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.0625, 0.0625, 0.375, 0.25, 0.3125, 0.625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.25, 0.09375, 0.40625, 0.9375, 0.28125, 0.59375), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.1875, 0.33377792404738316, 0.6703257070027966, 0.875, 0.6462779240473832, 0.6703257070027966), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.125, 0.125, 0.1875, 0.3125, 0.4375, 0.375), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.0625, 0.53125, 0.15625, 0.9375, 0.84375, 0.84375), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.0625, 0.4375, 0.96875, 0.9375, 0.875, 0.96875), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.1875, 0.4375, 0.3125, 0.3125, 0.5625, 0.3125), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.9375, 0.9375, 0, 1, 1, 1), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0, 0, 1, 0.0625, 0.0625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.0625, 0.4375, 0.03125, 0.9375, 0.875, 0.03125), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.03125, 0.4375, 0.0625, 0.03125, 0.875, 0.9375), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.96875, 0.4375, 0.0625, 0.96875, 0.875, 0.9375), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0.9375, 0, 0.0625, 1, 1), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.1875, 0.33377792404738316, 0.3296742929972034, 0.875, 0.6462779240473832, 0.3296742929972034), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0, 0.9375, 1, 0.0625, 1), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.6875, 0.0, 0.0625, 0.8125, 0.0625, 0.9375), BooleanOp.f_82695_);
                return SOUTH;
            case WEST:
                // The WEST floor strips sit at z 0.1875 to 0.3125 and 0.6875 to 0.8125. These are
                // the same two z ranges the EAST case uses, listed in the opposite order.
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.0625, 0.0, 0.1875, 0.9375, 0.0625, 0.3125), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.375, 0.0625, 0.0625, 0.625, 0.3125, 0.25), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.40625, 0.09375, 0.25, 0.59375, 0.28125, 0.9375), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.3296742929972034, 0.33377792404738316, 0.1875, 0.3296742929972034, 0.6462779240473832, 0.875), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.625, 0.125, 0.125, 0.8125, 0.4375, 0.3125), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.15625, 0.53125, 0.0625, 0.84375, 0.84375, 0.9375), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.03125, 0.4375, 0.0625, 0.03125, 0.875, 0.9375), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.6875, 0.4375, 0.1875, 0.6875, 0.5625, 0.3125), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0.9375, 0.9375, 1, 1, 1), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.9375, 0, 0, 1, 0.0625, 1), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.96875, 0.4375, 0.0625, 0.96875, 0.875, 0.9375), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.0625, 0.4375, 0.03125, 0.9375, 0.875, 0.03125), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.0625, 0.4375, 0.96875, 0.9375, 0.875, 0.96875), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0.9375, 0, 1, 1, 0.0625), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.6703257070027966, 0.33377792404738316, 0.1875, 0.6703257070027966, 0.6462779240473832, 0.875), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0, 0, 0.0625, 0.0625, 1), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.0625, 0, 0.6875, 0.9375, 0.0625, 0.8125), BooleanOp.f_82695_);
                return WEST;
            default:
                // The NORTH outline is also what a default-state block shows, because the
                // constructor sets FACING to NORTH.
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.6875, 0.0, 0.0625, 0.8125, 0.0625, 0.9375), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.75, 0.0625, 0.375, 0.9375, 0.3125, 0.625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.0625, 0.09375, 0.40625, 0.75, 0.28125, 0.59375), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.125, 0.28125, 0.40625, 0.8125, 0.59375, 0.40625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.6875, 0.125, 0.625, 0.875, 0.4375, 0.8125), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.0625, 0.53125, 0.15625, 0.9375, 0.84375, 0.84375), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.0625, 0.4375, 0.03125, 0.9375, 0.875, 0.03125), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.6875, 0.4375, 0.6875, 0.8125, 0.5625, 0.6875), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0.9375, 0, 0.0625, 1, 1), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0, 0.9375, 1, 0.0625, 1), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.0625, 0.4375, 0.96875, 0.9375, 0.875, 0.96875), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.96875, 0.4375, 0.0625, 0.96875, 0.875, 0.9375), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.03125, 0.4375, 0.0625, 0.03125, 0.875, 0.9375), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.9375, 0.9375, 0, 1, 1, 1), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.125, 0.28125, 0.59375, 0.8125, 0.59375, 0.59375), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0, 0, 1, 0.0625, 0.0625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.1875, 0.0, 0.0625, 0.3125, 0.0625, 0.9375), BooleanOp.f_82695_);
                return NORTH;
        }
    }

    /**
     * Support depends only on the single neighbour on the side opposite FACING. The block's own
     * position and its other neighbours play no part in this check.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        Direction direction = state.m_61143_(FACING);
        // Worked example: with FACING EAST, the opposite is WEST, whose unit vector is (-1, 0, 0),
        // so the block at x - 1 is tested. A block placed by a player looking north faces SOUTH,
        // so the tested block is the one north of it, farther from the player.
        BlockPos blockpos = pos.m_121955_(direction.m_122424_().m_122436_());
        BlockState blockstate = worldIn.m_8055_(blockpos);
        // The answer is exactly what the neighbour's state returns from this call. Nothing else
        // about the neighbour is inspected.
        return blockstate.m_60815_();
    }

    /**
     * FACING has to be added here. Without it, the setValue-style calls in the constructor and in
     * placement would fail, because the state definition would not contain the property.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING);
    }

    @Override
    public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The base behaviour runs first. The fluid check comes after it because it may remove the
        // block it was called for.
        super.m_6807_(state, worldIn, pos, oldState, isMoving);
        checkFluids(worldIn, pos);
    }

    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // Calling the check here means fluid flowing in next to a block that is already placed
        // also removes it, not just fluid that was present when the block was placed.
        super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);
        checkFluids(worldIn, pos);
    }

    // Breaks the block (with drops) as soon as any neighbouring position holds a fluid.
    private void checkFluids(Level worldIn, BlockPos pos) {
        // Loops over all six directions, up and down included, so fluid directly above or below
        // counts too. Only neighbours are examined, never the fluid at the block's own position.
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
            FluidState neighborFluidState = worldIn.m_6425_(neighborPos);
            if (!neighborFluidState.m_76178_()) {
                worldIn.m_46961_(pos, true);
                // Stops at the first fluid found, so a block with several wet neighbours is
                // destroyed just once per call.
                break;
            }
        }
    }

    /**
     * Despite the annotation, this code always returns a state.
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING is set to the reverse of the player's horizontal direction, so a player looking
        // north places a block facing SOUTH, toward them. The support check then looks one block
        // north.
        return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    /**
     * The stored facing is turned by the given rotation, and the outline follows because the shape
     * switch reads FACING. For example, a quarter turn clockwise changes NORTH into EAST.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation direction) {
        return state.m_61124_(FACING, direction.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror is turned into a rotation for the current facing, and that rotation is
        // applied through the state, which calls back into the rotation method above. With a
        // front-to-back mirror, for example, an EAST state gets a half turn and becomes WEST,
        // while a NORTH state is left unchanged.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }


}
