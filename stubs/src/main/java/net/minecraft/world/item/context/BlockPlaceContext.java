/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Placement: into the clicked block if it can be replaced, else next to the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.getItemInHand(), context.getHitResult());
        BlockPos clicked = context.m_8083_();
        // Only the material decides here, unlike Minecraft's canBeReplaced.
        placePos = context.m_43725_().m_8055_(clicked).m_60767_().m_76336_() ? clicked : clicked.relative(context.m_43719_());
    }

    @Override public BlockPos m_8083_() { return placePos; }
}
