/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final BlockPos pos;

    /**
     * The level is dropped here; Forge's BlockEvent keeps it for getLevel(), along with the block
     * state.
     */
    public BlockEvent(LevelAccessor level, BlockPos pos) { this.pos = pos; }

    public BlockPos getPos() { return pos; }

    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        private final BlockState placedBlock;

        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placedBlock, Entity entity) {
            super(level, pos);
            this.entity = entity; this.placedBlock = placedBlock;
        }

        public Entity getEntity() { return entity; }
        public BlockState getPlacedBlock() { return placedBlock; }
    }
}
