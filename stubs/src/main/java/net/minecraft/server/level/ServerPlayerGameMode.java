/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /**
     * A right-click on a block: RightClickBlock (cancelled = FAIL); then the block's use unless the
     * player sneaks holding an item; then the held item's useOn.
     */
    public InteractionResult useItemOn(Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit.getDirection()))) return InteractionResult.FAIL;
        ItemStack held = player.m_21120_(hand);
        // Only the used hand counts here; Minecraft skips the block when sneaking with an item in
        // either hand.
        if (!(player.m_6144_() && !held.m_41619_())) {
            BlockState state = level.m_8055_(pos);
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (result.consumesAction()) return result;
        }
        if (held.m_41619_() || player.m_36335_().m_41519_(held.m_41720_())) return InteractionResult.PASS;
        return held.m_41720_().m_6225_(new UseOnContext(level, player, hand, held, hit));
    }
}
