/*
 * Takes over a furnace-type block entity's server tick when a horizontally adjacent
 * GeneratorBlock's entity is bound to that furnace and the config switch for the furnace's type is
 * on. In that case the generator's fuel state alone decides whether the furnace is lit. With fuel,
 * the furnace's lit time is set to 1 through IBurnTimeFurnaceAccessor and its block is marked lit;
 * without fuel, the block is marked unlit. Either way the rest of the furnace's own tick is
 * cancelled, and if no neighbour qualifies the method returns and the normal tick runs.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class FurnaceFuelMixin {

    @Inject(
            method = "serverTick",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void serverTick(Level world, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace, CallbackInfo ci) {
        // A null level skips the whole check and leaves the normal tick to run.
        if (world != null) {
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                // Each of the four horizontal neighbours is tried in turn; the first qualifying
                // generator ends the loop through the return below.
                BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
                BlockState neighborState = world.m_8055_(neighborPos);
                Block neighborBlock = neighborState.m_60734_();

                if (neighborBlock instanceof GeneratorBlock) {
                    BlockEntity tileEntity = world.m_7702_(neighborPos);

                    if (tileEntity instanceof GeneratorBlockEntity generator) {
                        // The generator must point back at this exact furnace position; one that
                        // is unbound or bound elsewhere is ignored and the search moves on.
                        if (generator.getBoundFurnacePos() != null && generator.getBoundFurnacePos().equals(pos)) {
                            boolean shouldContinue = false;

                            // The three furnace types are separate classes, so at most one branch
                            // can match. If the matching type's switch is off, shouldContinue
                            // stays false and the furnace ticks normally, since this test does not
                            // depend on which neighbour is checked.
                            if (furnace instanceof SmokerBlockEntity &&
                                    ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) {
                                shouldContinue = true;
                            } else if (furnace instanceof FurnaceBlockEntity &&
                                    ModConfiguration.FURNACE_UNDERWATER_HANDLER.get()) {
                                shouldContinue = true;
                            } else if (furnace instanceof BlastFurnaceBlockEntity &&
                                    ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get()) {
                                shouldContinue = true;
                            }

                            if (shouldContinue) {
                                // Lit time is rewritten to 1 on each such tick while the generator
                                // has fuel, rather than coming from an item in the furnace.
                                if (generator.hasFuel()) {
                                    ((IBurnTimeFurnaceAccessor)furnace).setBurnTime(1);

                                    // The block state is re-read at pos and written only when this
                                    // level flag is false; the property is set on every such tick
                                    // even if it already holds the value.
                                    if (!world.f_46443_) {
                                        BlockState currentState = world.m_8055_(pos);
                                        world.m_46597_(pos, currentState.m_61124_(AbstractFurnaceBlock.f_48684_, true));
                                    }
                                } else {
                                    // Without fuel the lit time is left as it was, and only the
                                    // block's property is set to false.
                                    if (!world.f_46443_) {
                                        BlockState currentState = world.m_8055_(pos);
                                        world.m_46597_(pos, currentState.m_61124_(AbstractFurnaceBlock.f_48684_, false));
                                    }
                                }
                                // Cancelling skips the rest of the furnace's own server tick for
                                // this call, whether or not the generator has fuel.
                                ci.cancel();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
