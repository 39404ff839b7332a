/*
 * Defines a wall-mounted hanger block that faces one of four horizontal directions and keeps at
 * most one towel in its HangerBlockEntity, with the HAS_TOWEL state property kept in step with
 * that entity. Placement picks the facing from the clicked side, and the block must then keep the
 * neighbour behind it, opposite FACING, passing m_60815_. It breaks itself when that support fails
 * or when any of the six neighbours holds fluid. On the server, using it hangs a held towel or
 * hands the stored one back. Replacing it with a different block makes the entity drop its
 * contents.
 */
package com.galvevo.burningfurnace.blocks.block;

import com.galvevo.burningfurnace.blocks.blockentities.HangerBlockEntity;
import com.galvevo.burningfurnace.blocks.blockentities.ModTileEntities;
import com.galvevo.burningfurnace.items.Towel;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HangerBlock extends HorizontalDirectionalBlock implements EntityBlock {
    
    public static final BooleanProperty HAS_TOWEL = BooleanProperty.m_61465_("has_towel");

    public HangerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH with no towel, so HAS_TOWEL starts false until an
        // interaction sets it.
        m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(HAS_TOWEL, false));
    }

    /**
     * This is the facing property inherited from HorizontalDirectionalBlock, exposed under a
     * public name; m_7926_ must register it alongside HAS_TOWEL.
     */
    public static final DirectionProperty FACING = f_54117_;

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        switch (state.m_61143_(FACING)) {
            // The default label shares the NORTH branch, so any facing not listed below gets the
            // NORTH shape.
            default:
            case NORTH:
                VoxelShape NORTH = Shapes.m_83040_();
                // The plate is 6/16 wide (x 0.3125 to 0.6875) and sits on the z=1 face, which is
                // the side of the supporting block that m_7898_ checks for a NORTH facing.
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.3125, 0.5625, 0.9125, 0.6875, 0.9375, 1.0), BooleanOp.f_82695_);
                // The peg spans z 0.7875 to 0.9125, directly in front of the plate, so it juts out
                // toward the facing side.
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.41874999999999996, 0.6875, 0.7875, 0.58125, 0.8125, 0.9125), BooleanOp.f_82695_);
                return NORTH;
            case SOUTH:
                VoxelShape SOUTH = Shapes.m_83040_();
                // The SOUTH, WEST and EAST branches rotate the same two boxes, so each plate
                // always touches the side of the support block.
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.3125, 0.5625, 0.0, 0.6875, 0.9375, 0.08750000000000002), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.41874999999999996, 0.6875, 0.08750000000000002, 0.58125, 0.8125, 0.21250000000000002), BooleanOp.f_82695_);
                return SOUTH;
            case WEST:
                VoxelShape WEST = Shapes.m_83040_();
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.9125, 0.5625, 0.3125, 1.0, 0.9375, 0.6875), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.7875, 0.6875, 0.41874999999999996, 0.9125, 0.8125, 0.58125), BooleanOp.f_82695_);
                return WEST;
            case EAST:
                VoxelShape EAST = Shapes.m_83040_();
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.0, 0.5625, 0.3125, 0.08750000000000002, 0.9375, 0.6875), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.08750000000000002, 0.6875, 0.41874999999999996, 0.21250000000000002, 0.8125, 0.58125), BooleanOp.f_82695_);
                return EAST;
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return ModTileEntities.HANGER.get().m_155264_(pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HAS_TOWEL);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        // Clicking a top or bottom face gives no horizontal facing, so the fallback comes from the
        // context. For example, clicking the east side of a wall gives EAST, and the support then
        // becomes that wall, one step west.
        if (face == Direction.UP || face == Direction.DOWN) {
            face = context.m_8125_();
        }
    
        return m_49966_().m_61124_(FACING, face).m_61124_(HAS_TOWEL, false);
    }

    @Override
    public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, worldIn, pos, oldState, isMoving);
        // Running the fluid check on placement means a hanger placed beside fluid breaks at once.
        checkFluids(worldIn, pos);
    }

    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);
        if(!m_7898_(state, worldIn, pos)) {
            // The true argument to m_46961_ means the broken hanger also drops items.
            worldIn.m_46961_(pos, true);
        }
        checkFluids(worldIn, pos);
    }

    // Breaks the hanger as soon as any neighbouring block holds a fluid.
    private void checkFluids(Level worldIn, BlockPos pos) {
        for(Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
            FluidState neighborFluidState = worldIn.m_6425_(neighborPos);
            if(!neighborFluidState.m_76178_()) {
                worldIn.m_46961_(pos, true);
                // The loop stops after the first fluid found, so the block is destroyed only once.
                break;
            }
        }
    }

    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        Direction direction = state.m_61143_(FACING);
        // The position is offset by the opposite of FACING, so a NORTH-facing hanger is supported
        // by the block to its south.
        BlockPos blockPos = pos.m_121955_(direction.m_122424_().m_122436_());
        BlockState blockState = worldIn.m_8055_(blockPos);
        return blockState.m_60815_();
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into a rotation of the current facing and then applied to the whole
        // state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        // On the client the method reports success without changing anything; only the server
        // moves items and updates state.
        if (worldIn.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        BlockEntity te = worldIn.m_7702_(pos);

        if (te instanceof HangerBlockEntity hangerTE) {
            ItemStack playerItem = player.m_21120_(handIn);
            if(!playerItem.m_41619_() && playerItem.m_41720_() == Towel.TOWEL.get() && !hangerTE.hasTowel()) {
                // The entity receives the player's whole stack before the hand is emptied, so
                // every held towel moves onto the hanger.
                hangerTE.setTowel(playerItem);
                player.m_21008_(handIn, ItemStack.f_41583_);
                // Flag 3 makes the HAS_TOWEL change reach neighbours and clients. Because the
                // block type stays the same, m_6810_ does not drop the entity's contents here.
                worldIn.m_7731_(pos, state.m_61124_(HAS_TOWEL, true), 3);
                worldIn.m_5594_(null, pos,
                                SoundEvents.f_11678_, SoundSource.BLOCKS, 1.0F, 1.0F);
            } else if(hangerTE.hasTowel()) {
                ItemStack towelItem = hangerTE.takeTowel();
                hangerTE.setTowel(ItemStack.f_41583_);
                worldIn.m_7731_(pos, state.m_61124_(HAS_TOWEL, false), 3);
                worldIn.m_5594_(null, pos,
                        SoundEvents.f_11678_, SoundSource.BLOCKS, 1.0F, 1.0F);
                // When the inventory refuses the towel, it is spawned at the block centre (+0.5 on
                // each axis) so it is not lost.
                if (!player.m_36356_(towelItem)) {
                    ItemEntity itemEntity = new ItemEntity(worldIn, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, towelItem);
                    worldIn.m_7967_(itemEntity);
                }
            }
        }

        // Success is returned even when the click changed nothing, such as an empty hanger clicked
        // without a towel.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Drops happen only when the block type changes, so toggling HAS_TOWEL on the same block
        // keeps the stored towel.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof HangerBlockEntity hanger) {
                hanger.drops();
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }
}
