/*
 * A generator block that faces one of four horizontal directions, has its own shape for each
 * facing, opens a menu, and gives a redstone level based on its fuel. Its GeneratorBlockEntity is
 * bound to at most one neighbouring smoker, blast furnace or furnace, and each of these counts
 * only while its config switch is on. On placement the generator scans its four horizontal sides
 * for a furnace. On a neighbour change it releases a binding that no longer points at a valid
 * furnace, or picks up a new one. When it is removed it zeroes the bound furnace's burn time
 * through IBurnTimeFurnaceAccessor and then notifies that furnace's neighbours.
 * isFurnaceAlreadyBound stops two adjacent generators from claiming the same furnace. Ticking
 * calls tick() every time and handleSound() only when m_5776_ is true.
 */
package com.galvevo.burningfurnace.blocks.block;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;
import com.galvevo.burningfurnace.mixins.IBurnTimeFurnaceAccessor;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Block whose state carries only HORIZONTAL_FACING. Its GeneratorBlockEntity holds the bound
 * furnace position that every binding method here reads and writes.
 */
public class GeneratorBlock extends BaseEntityBlock {

    /**
     * This is the same property instance as HorizontalDirectionalBlock.f_54117_. It is registered
     * in m_7926_, and the default-state call in the constructor relies on that.
     */
    public static final DirectionProperty HORIZONTAL_FACING = HorizontalDirectionalBlock.f_54117_;

    public GeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH until m_5573_ picks a facing at placement.
        this.m_49959_(this.m_49966_().m_61124_(HORIZONTAL_FACING, Direction.NORTH));
    }

    /**
     * Builds a new VoxelShape on each call from the facing. Every branch starts from
     * Shapes.m_83040_() and merges in thirteen axis-aligned boxes with m_83113_ and
     * BooleanOp.f_82695_. Coordinates run from 0 to 1 across the block, so 0.0625 is one
     * sixteenth.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter blockGetter, BlockPos pos, CollisionContext collisionContext) {
        // Define shape for each direction
        return switch (state.m_61143_(HORIZONTAL_FACING)) {
            // NORTH, and any facing without its own case, lands here, so this branch is the
            // reference layout that the other three are derived from.
            default -> {
                VoxelShape NorthShape = Shapes.m_83040_();
                // For example, (0.9375, 0.0625, 0, 1, 0.9375, 0.0625) is a post one sixteenth
                // square, running from y 1/16 to 15/16 in one corner. Similar thin boxes line the
                // other edges and corners.
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0.6875, 0, 0.0625, 0.8125, 0.0625, 0.9375), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0.9375, 0.0625, 0.0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0.75, 0.0625, 0.375, 0.9375, 0.3125, 0.625), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0.0625, 0.09375, 0.40625, 0.75, 0.28125, 0.59375), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0.0625, 0.53125, 0.15625, 0.9375, 0.84375, 0.84375), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0, 0.9375, 0, 0.0625, 1, 1), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0, 0, 0.9375, 1, 0.0625, 1), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0.9375, 0.9375, 0, 1, 1, 1), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0, 0, 0, 1, 0.0625, 0.0625), BooleanOp.f_82695_);
                NorthShape = Shapes.m_83113_(NorthShape, Shapes.m_83048_(0.1875, 0, 0.0625, 0.3125, 0.0625, 0.9375), BooleanOp.f_82695_);
                yield NorthShape;
            }

            // SOUTH
            case SOUTH -> {
                // SOUTH mirrors NORTH across x, so each x range [a, b] becomes [1 - b, 1 - a]
                // while y and z stay the same. NORTH's box at x 0.75 to 0.9375 reappears here at x
                // 0.0625 to 0.25. Boxes that are symmetric in x keep their values and only change
                // order.
                VoxelShape SouthShape = Shapes.m_83040_();
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0.1875, 0, 0.0625, 0.3125, 0.0625, 0.9375), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0.0625, 0.0625, 0.375, 0.25, 0.3125, 0.625), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0.25, 0.09375, 0.40625, 0.9375, 0.28125, 0.59375), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0.0625, 0.53125, 0.15625, 0.9375, 0.84375, 0.84375), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0.9375, 0.9375, 0, 1, 1, 1), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0, 0, 0, 1, 0.0625, 0.0625), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0, 0.9375, 0, 0.0625, 1, 1), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0, 0, 0.9375, 1, 0.0625, 1), BooleanOp.f_82695_);
                SouthShape = Shapes.m_83113_(SouthShape, Shapes.m_83048_(0.6875, 0, 0.0625, 0.8125, 0.0625, 0.9375), BooleanOp.f_82695_);
                yield SouthShape;
            }

            // EAST
            case EAST -> {
                // EAST swaps the x and z axes of the NORTH layout. NORTH's (0.75, 0.0625, 0.375,
                // 0.9375, 0.3125, 0.625) becomes (0.375, 0.0625, 0.75, 0.625, 0.3125, 0.9375)
                // here.
                VoxelShape EastShape = Shapes.m_83040_();
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0.0625, 0, 0.6875, 0.9375, 0.0625, 0.8125), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0.375, 0.0625, 0.75, 0.625, 0.3125, 0.9375), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0.40625, 0.09375, 0.0625, 0.59375, 0.28125, 0.75), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0.15625, 0.53125, 0.0625, 0.84375, 0.84375, 0.9375), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0, 0.9375, 0, 1, 1, 0.0625), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0, 0, 0, 0.0625, 0.0625, 1), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0, 0.9375, 0.9375, 1, 1, 1), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0.9375, 0, 0, 1, 0.0625, 1), BooleanOp.f_82695_);
                EastShape = Shapes.m_83113_(EastShape, Shapes.m_83048_(0.0625, 0, 0.1875, 0.9375, 0.0625, 0.3125), BooleanOp.f_82695_);
                yield EastShape;
            }

            // WEST
            case WEST -> {
                // WEST is EAST mirrored across z, so EAST's z range 0.75 to 0.9375 becomes 0.0625
                // to 0.25 here. Editing one layout means redoing the matching boxes in the other
                // three by the same swap and mirror rules.
                VoxelShape WestShape = Shapes.m_83040_();
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0.0625, 0, 0.1875, 0.9375, 0.0625, 0.3125), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0.375, 0.0625, 0.0625, 0.625, 0.3125, 0.25), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0.40625, 0.09375, 0.25, 0.59375, 0.28125, 0.9375), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0.15625, 0.53125, 0.0625, 0.84375, 0.84375, 0.9375), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0, 0.9375, 0.9375, 1, 1, 1), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0.9375, 0, 0, 1, 0.0625, 1), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0, 0.9375, 0, 1, 1, 0.0625), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0, 0, 0, 0.0625, 0.0625, 1), BooleanOp.f_82695_);
                WestShape = Shapes.m_83113_(WestShape, Shapes.m_83048_(0.0625, 0, 0.6875, 0.9375, 0.0625, 0.8125), BooleanOp.f_82695_);
                yield WestShape;
            }
        };
    }


    /**
     * Returns the same ticker for every block entity type requested. The lambda checks the
     * entity's class itself, so anything other than a GeneratorBlockEntity is skipped without
     * effect.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                  BlockEntityType<T> blockEntityType) {
        return ((world, pos, blockState, blockEntity) -> {
            if (blockEntity instanceof GeneratorBlockEntity generator) {
                generator.tick();
                // The flag is read from the level passed to m_142354_, not from the lambda's world
                // argument. handleSound runs only when it is true, while tick runs either way.
                if (level.m_5776_()) {
                    generator.handleSound();
                }
            }
        });
    }

    /**
     * A furnace block counts as bindable only while its own config switch is on. The switches are
     * read on every test, so toggling one changes which neighbours bind or unbind on later
     * updates.
     */
    private final Predicate<Block> isFurnaceType = b ->
            (b instanceof SmokerBlock && ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) ||
                    (b instanceof BlastFurnaceBlock && ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get()) ||
                    (b instanceof FurnaceBlock && ModConfiguration.FURNACE_UNDERWATER_HANDLER.get());

    // Update handling
    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Reacts to a change at fromPos, which may be on any side of the generator, not only the
        // four horizontal ones scanned below.
        BlockEntity tileEntity = world.m_7702_(pos);
        if (tileEntity instanceof GeneratorBlockEntity genTile) {
            // First case: the changed block is the bound furnace. The binding survives only if the
            // block there still passes isFurnaceType, so a furnace that is replaced, or whose
            // switch is turned off, is released.
            if (genTile.getBoundFurnacePos() != null && genTile.getBoundFurnacePos().equals(fromPos)) {
                if (!isFurnaceType.test(world.m_8055_(fromPos).m_60734_())) {
                    // The binding is cleared before the scan, so the generator ends up unbound if
                    // no horizontal neighbour qualifies.
                    genTile.setBoundFurnacePos(null);
                    // Directions are tried in Direction.Plane.HORIZONTAL order and the loop stops
                    // at the first free furnace. With two free furnaces, the one in the earlier
                    // direction is chosen.
                    for (Direction direction : Direction.Plane.HORIZONTAL) {
                        BlockPos adjacentPos = pos.m_121955_(direction.m_122436_());
                        BlockState adjacentState = world.m_8055_(adjacentPos);
                        if (isFurnaceType.test(adjacentState.m_60734_()) && !isFurnaceAlreadyBound(world, adjacentPos)) {
                            genTile.setBoundFurnacePos(adjacentPos);
                            break;
                        }
                    }
                }
            } else if (genTile.getBoundFurnacePos() == null &&
                    isFurnaceType.test(world.m_8055_(fromPos).m_60734_()) &&
                    !isFurnaceAlreadyBound(world, fromPos)) {
                // Second case: an unbound generator claims the changed block if it is a bindable
                // furnace that no generator next to it already holds. A generator bound to some
                // other position ignores changes elsewhere.
                genTile.setBoundFurnacePos(fromPos);
            }
        }
    }

    /**
     * On placement, an unbound generator takes the first free bindable furnace among its four
     * horizontal neighbours. If there is none, it stays unbound until a neighbour change in
     * m_6861_ supplies one.
     */
    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // super runs first, and the block entity is then looked up at pos. If it is not a
        // GeneratorBlockEntity, nothing is bound.
        super.m_6402_(world, pos, state, placer, stack);
        BlockEntity currentTile = world.m_7702_(pos);
        if (currentTile instanceof GeneratorBlockEntity genTile) {
            if (genTile.getBoundFurnacePos() == null) {
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    BlockPos adjacentPos = pos.m_121955_(direction.m_122436_());
                    Block adjacentBlock = world.m_8055_(adjacentPos).m_60734_();
                    // The two-argument check excludes no generator. That is harmless here because
                    // this generator's own binding is null and so cannot match the furnace.
                    if (isFurnaceType.test(adjacentBlock) && !isFurnaceAlreadyBound(world, adjacentPos)) {
                        genTile.setBoundFurnacePos(adjacentPos);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Cleanup runs only when the block at pos becomes a different block. A state change of this
     * same block, such as a new facing, keeps the binding and skips super as well.
     */
    @Override
    public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity tileEntity = worldIn.m_7702_(pos);
            if (tileEntity instanceof GeneratorBlockEntity genTile) {
                // The bound position is read before the destroy hooks run, so the steps below use
                // the value held beforehand, whatever those hooks change.
                BlockPos boundFurnacePos = genTile.getBoundFurnacePos();

                genTile.setBeingDestroyed(true);
                genTile.onBlockDestroyed();

                if (boundFurnacePos != null) {
                    // The furnace is shut down only when no other horizontally adjacent generator
                    // is bound to it; this one is excluded by pos. Otherwise the furnace keeps
                    // burning.
                    if (!isFurnaceAlreadyBound(worldIn, boundFurnacePos, pos)) {
                        BlockState boundState = worldIn.m_8055_(boundFurnacePos);
                        Block boundBlock = boundState.m_60734_();

                        // Each furnace type gets the same two steps: burn time set to 0 through
                        // IBurnTimeFurnaceAccessor, and the state written back with f_48684_ set
                        // to false. A branch also requires the config switch and the matching
                        // block entity class, and otherwise leaves the furnace alone.
                        if (boundBlock instanceof SmokerBlock && ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) {
                            BlockEntity boundTileEntity = worldIn.m_7702_(boundFurnacePos);
                            if (boundTileEntity instanceof SmokerBlockEntity) {
                                ((IBurnTimeFurnaceAccessor) boundTileEntity).setBurnTime(0);
                                worldIn.m_46597_(boundFurnacePos, boundState.m_61124_(SmokerBlock.f_48684_, false));
                            }
                        } else if (boundBlock instanceof BlastFurnaceBlock && ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get()) {
                            BlockEntity boundTileEntity = worldIn.m_7702_(boundFurnacePos);
                            if (boundTileEntity instanceof BlastFurnaceBlockEntity) {
                                ((IBurnTimeFurnaceAccessor) boundTileEntity).setBurnTime(0);
                                worldIn.m_46597_(boundFurnacePos, boundState.m_61124_(BlastFurnaceBlock.f_48684_, false));
                            }
                        } else if (boundBlock instanceof FurnaceBlock && ModConfiguration.FURNACE_UNDERWATER_HANDLER.get()) {
                            BlockEntity boundTileEntity = worldIn.m_7702_(boundFurnacePos);
                            if (boundTileEntity instanceof FurnaceBlockEntity) {
                                ((IBurnTimeFurnaceAccessor) boundTileEntity).setBurnTime(0);
                                worldIn.m_46597_(boundFurnacePos, boundState.m_61124_(FurnaceBlock.f_48684_, false));
                            }
                        }
                    }
                    // The binding is dropped and the furnace's neighbours are notified so that another
                    // generator next to the furnace can take it over through its own neighbour update.
                    genTile.setBoundFurnacePos(null);
                    worldIn.m_46672_(boundFurnacePos, this);
                }
            }
            // super is reached only inside the changed-block branch, after the binding has been
            // dropped.
            super.m_6810_(state, worldIn, pos, newState, isMoving);
        }
    }

    // Redstone handling
    @Override
    public int m_6378_(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        // Only a GeneratorBlockEntity gives a signal. Any other or missing entity at pos yields 0,
        // whatever the side.
        BlockEntity blockEntity = blockAccess.m_7702_(pos);
        if (blockEntity instanceof GeneratorBlockEntity genBlockEntity) {
            int fuelLevel = genBlockEntity.getCurrentFuel();
            // The level grows by 1.5 per 10 fuel, is truncated toward zero, then capped at 15.
            // Fuel 50 gives 7.5, so 7; fuel 100 gives exactly 15; fuel 120 gives 18, which the cap
            // turns into 15.
            int signalStrength = (int) ((fuelLevel / 10.0) * 1.5);
            return Math.min(signalStrength, 15);
        }
        return 0;
    }

    /**
     * Returns true for every state of this block, regardless of fuel or binding.
     */
    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }


    // Handle GUI
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hitResult) {
        // The menu opens only when m_5776_ is false, which is also where the player is cast to
        // ServerPlayer. Otherwise only the return value is produced.
        if (!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof GeneratorBlockEntity generator) {
                // GeneratorMenu.getServerMenu builds the menu around this block entity, and the
                // SimpleMenuProvider pairs it with GeneratorBlockEntity.TITLE.
                MenuConstructor menuConstructor = GeneratorMenu.getServerMenu(generator);

                SimpleMenuProvider menuProvider = new SimpleMenuProvider(
                        menuConstructor, GeneratorBlockEntity.TITLE);

                // NetworkHooks.openScreen also writes pos into the data sent to the client, so the
                // client's menu can locate this block.
                NetworkHooks.openScreen(((ServerPlayer) player), menuProvider, pos);
            }
        }
        // The result is chosen by the same m_5776_ flag, and it is returned even when no
        // GeneratorBlockEntity was found.
        return InteractionResult.m_19078_(level.m_5776_());
    }


    // Handle multiple generators trying to bind to the same Furnace
    private boolean isFurnaceAlreadyBound(Level world, BlockPos furnacePos, BlockPos currentGeneratorPos) {
        // A furnace counts as taken when any of its four horizontal neighbours holds a
        // GeneratorBlockEntity bound to exactly furnacePos. Generators above or below the furnace
        // are not examined.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos adjacentPos = furnacePos.m_121955_(direction.m_122436_());
            BlockEntity tileEntity = world.m_7702_(adjacentPos);
            if (tileEntity instanceof GeneratorBlockEntity genTile) {
                // currentGeneratorPos is skipped so that a generator being removed does not count
                // itself. When it is null, equals never matches and all four neighbours are
                // checked.
                if (!adjacentPos.equals(currentGeneratorPos) && furnacePos.equals(genTile.getBoundFurnacePos())) {
                    return true; // Furnace is already bound
                }
            }
        }
        return false;
    }

    // Same check without excluding any generator position
    private boolean isFurnaceAlreadyBound(Level world, BlockPos furnacePos) {
        // Used only where the calling generator is unbound, so its own entity could not match
        // furnacePos anyway.
        return isFurnaceAlreadyBound(world, furnacePos, null);
    }



    // BLOCK DEFINITION
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // HORIZONTAL_FACING is the only registered property, so states of this block differ by
        // facing alone.
        builder.m_61104_(HORIZONTAL_FACING);
    }

    /**
     * Each placed block gets its own GeneratorBlockEntity, which is where the bound furnace
     * position is kept.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GeneratorBlockEntity(pos, state);
    }

    /**
     * Rotation transforms the stored facing, so m_5940_ afterwards returns the shape for the
     * rotated direction. The furnace binding is not touched.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(HORIZONTAL_FACING, rotation.m_55954_(state.m_61143_(HORIZONTAL_FACING)));
    }

    /**
     * The mirrored result is computed from the current facing and applied to the state through
     * m_60717_.
     */
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(HORIZONTAL_FACING)));
    }

    /**
     * Overrides BaseEntityBlock, whose default render shape is INVISIBLE, so the block is drawn
     * from its model.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // The facing at placement is taken from the context's direction through m_122424_, applied
        // to the default state.
        return this.m_49966_().m_61124_(HORIZONTAL_FACING, ctx.m_8125_().m_122424_());
    }
}
