/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/** Lights fire in front of the clicked face when fire can stay there, then wears by one. */
public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().relative(context.m_43719_());
        // Always plain fire, and the clicked block is never lit; the library first lights a
        // clicked campfire or candle and picks the fire by the block below.
        BlockState fire = Blocks.f_50083_.m_49966_();
        if (!level.m_46859_(pos) || !fire.m_60710_(level, pos)) return InteractionResult.FAIL;
        Player player = context.m_43723_();
        level.m_5594_(player, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
        if (!level.f_46443_) {
            BlockState replaced = level.m_8055_(pos);
            level.m_7731_(pos, fire, 11);
            if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, fire, player))) {
                level.m_7731_(pos, replaced, 11);
                return InteractionResult.FAIL;
            }
            ItemStack stack = context.getItemInHand();
            if (player != null) stack.m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
