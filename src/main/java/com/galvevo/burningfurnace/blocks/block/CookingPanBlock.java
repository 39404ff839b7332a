/*
 * Defines a pan block with a FACING direction that picks its shape and that removes itself when
 * the block below fails a test or a neighbour holds fluid. The constructor sets NORTH as the
 * default FACING. Placement sets FACING from the placement context, and rotation and mirroring
 * remap it. The test on the block below appears both in m_7898_ and in checkBlockConditions.
 * checkBlockConditions runs from both m_6807_ and m_6861_, each time after the superclass call.
 */
package com.galvevo.burningfurnace.blocks.block;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CookingPanBlock extends Block{

    public CookingPanBlock(Properties properties) {
        super(properties);
        // FACING is added to the state definition in m_7926_, and here the default state starts at
        // NORTH.
        m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Reuses the direction property of HorizontalDirectionalBlock. The shape switch below names
     * EAST, SOUTH and WEST, and every other value falls to the default branch.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    
    /**
     * Builds the shape anew on every call: it starts from m_83040_() and merges nine boxes into it
     * one by one with BooleanOp.f_82695_. All coordinates lie between 0 and 1. For example, the
     * first box spans 0.359375 to 0.640625 on both x and z: a square 0.28125 wide centred on 0.5.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        switch(state.m_61143_(FACING)){
            // EAST and WEST list the same nine boxes, so they give one shape. Here the outer parts
            // run along z, for instance the box from 0.78125 to 0.9453125 on z at heights
            // 0.1640625 to 0.1875.
            case EAST:
                VoxelShape EAST = Shapes.m_83040_();
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.359375, 0.018750000000000017, 0.359375, 0.640625, 0.140625, 0.640625), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.359375, 0.023437500000000014, 0.21875, 0.640625, 0.140625, 0.359375), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.640625, 0.023437500000000014, 0.3593750000000002, 0.78125, 0.140625, 0.6406250000000002), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.21875, 0.023437500000000014, 0.3593750000000002, 0.359375, 0.140625, 0.6406250000000002), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.359375, 0.023437500000000014, 0.640625, 0.640625, 0.140625, 0.78125), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.359375, 0.1640625, 0.78125, 0.640625, 0.1875, 0.9453125), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.359375, 0.1640625, 0.0546875, 0.640625, 0.1875, 0.21875), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.40625, 0.1640625, 0.03125, 0.59375, 0.2109375, 0.078125), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.40625, 0.1640625, 0.9218750000000001, 0.59375, 0.2109375, 0.9687500000000001), BooleanOp.f_82695_);
                return EAST;
            // SOUTH and the default branch list the same boxes, which are the EAST boxes with x
            // and z swapped. For example, 0.78125 to 0.9453125 on x, mirrored by 0.0546875 to
            // 0.21875, since 1 - 0.9453125 = 0.0546875.
            case SOUTH:
                VoxelShape SOUTH = Shapes.m_83040_();
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.359375, 0.018750000000000017, 0.359375, 0.640625, 0.140625, 0.640625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.21875, 0.023437500000000014, 0.359375, 0.359375, 0.140625, 0.640625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.3593750000000002, 0.023437500000000014, 0.21875, 0.6406250000000002, 0.140625, 0.359375), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.3593750000000002, 0.023437500000000014, 0.640625, 0.6406250000000002, 0.140625, 0.78125), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.640625, 0.023437500000000014, 0.359375, 0.78125, 0.140625, 0.640625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.78125, 0.1640625, 0.359375, 0.9453125, 0.1875, 0.640625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.0546875, 0.1640625, 0.359375, 0.21875, 0.1875, 0.640625), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.03125, 0.1640625, 0.40625, 0.078125, 0.2109375, 0.59375), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.9218750000000001, 0.1640625, 0.40625, 0.9687500000000001, 0.2109375, 0.59375), BooleanOp.f_82695_);
                return SOUTH;
            // Identical to the EAST case, so a half turn leaves the shape unchanged.
            case WEST:
                VoxelShape WEST = Shapes.m_83040_();
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.359375, 0.018750000000000017, 0.359375, 0.640625, 0.140625, 0.640625), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.359375, 0.023437500000000014, 0.21875, 0.640625, 0.140625, 0.359375), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.640625, 0.023437500000000014, 0.3593750000000002, 0.78125, 0.140625, 0.6406250000000002), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.21875, 0.023437500000000014, 0.3593750000000002, 0.359375, 0.140625, 0.6406250000000002), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.359375, 0.023437500000000014, 0.640625, 0.640625, 0.140625, 0.78125), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.359375, 0.1640625, 0.78125, 0.640625, 0.1875, 0.9453125), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.359375, 0.1640625, 0.0546875, 0.640625, 0.1875, 0.21875), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.40625, 0.1640625, 0.03125, 0.59375, 0.2109375, 0.078125), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.40625, 0.1640625, 0.9218750000000001, 0.59375, 0.2109375, 0.9687500000000001), BooleanOp.f_82695_);
                return WEST;
            // Covers NORTH and any value not named above, and gives the same shape as SOUTH.
            default:
                VoxelShape NORTH = Shapes.m_83040_();
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.359375, 0.018750000000000017, 0.359375, 0.640625, 0.140625, 0.640625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.21875, 0.023437500000000014, 0.359375, 0.359375, 0.140625, 0.640625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.3593750000000002, 0.023437500000000014, 0.21875, 0.6406250000000002, 0.140625, 0.359375), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.3593750000000002, 0.023437500000000014, 0.640625, 0.6406250000000002, 0.140625, 0.78125), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.640625, 0.023437500000000014, 0.359375, 0.78125, 0.140625, 0.640625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.78125, 0.1640625, 0.359375, 0.9453125, 0.1875, 0.640625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.0546875, 0.1640625, 0.359375, 0.21875, 0.1875, 0.640625), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.03125, 0.1640625, 0.40625, 0.078125, 0.2109375, 0.59375), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.9218750000000001, 0.1640625, 0.40625, 0.9687500000000001, 0.2109375, 0.59375), BooleanOp.f_82695_);
                return NORTH;
        }
    }

    /**
     * Accepts the position only when m_60815_() holds for the state at belowPos.
     * checkBlockConditions repeats the same test, so placement and later checks agree on what
     * counts as support.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        BlockPos belowPos = pos.m_7495_();
        BlockState belowState = worldIn.m_8055_(belowPos);
        return belowState.m_60815_();
    }

    @Override
    public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The check runs after the superclass call, so the pan is tested at its new position
        // straight away.
        super.m_6807_(state, worldIn, pos, oldState, isMoving);
        checkBlockConditions(worldIn, pos);
    }

    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos,
            boolean isMoving) {
        // Every neighbour update repeats the full check. A change below or fluid arriving beside
        // the pan therefore triggers m_46961_ here.
        super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);
        checkBlockConditions(worldIn, pos);
    }

    // Breaks the pan (with drops) when the block below stops supporting it or any neighbour holds fluid.
    private void checkBlockConditions(Level worldIn, BlockPos pos) {
        // When support fails, the method returns right after m_46961_, so the fluid loop never
        // acts on the same position again.
        BlockPos belowPos = pos.m_7495_();
        BlockState belowState = worldIn.m_8055_(belowPos);
        if (!belowState.m_60815_()) {
            worldIn.m_46961_(pos, true);
            return;
        }
        // Direction.values() holds all six directions, above and below included, so fluid on any
        // side counts. The break stops at the first hit, so m_46961_ runs at most once per call.
        for (Direction direction : Direction.values()) {
            // The neighbour on each side is pos offset by direction.m_122436_().
            BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
            FluidState neighborFluidState = worldIn.m_6425_(neighborPos);
            if (!neighborFluidState.m_76178_()) {
                worldIn.m_46961_(pos, true);
                break;
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this, the constructor, m_5573_, m_6843_ and m_6943_ could not set or read
        // FACING.
        builder.m_61104_(FACING);
    }


    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Starts from the default state and sets only FACING, to m_122424_() of the context's
        // m_8125_() direction.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Changes only FACING. The shape follows the rotation because m_5940_ reads FACING each
        // time.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Passes mirrorIn.m_54846_ for the current FACING to state.m_60717_. The mirrored result
        // therefore depends only on the current FACING and the mirror.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

}
