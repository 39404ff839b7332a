/*
 * An item that, when used on a block, acts only on a CookingPanBlock that also passes
 * FurnaceDefine's below-furnace check. On such a block it spends one item, starts a cooldown,
 * sprays 50 particles, drops a one-item stack above the block and plays two sounds. Every other
 * case returns FAIL before any stack or world change. The burn time given to the constructor is
 * not used in this class; FuelHandler reads it through getBurnTime to set furnace fuel time.
 */
package com.galvevo.burningfurnace.items.base;

import com.galvevo.burningfurnace.blocks.block.CookingPanBlock;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.extensions.IForgeItem;

public class BurnedFoodPowderInteraction extends Item implements IForgeItem {
    private final int burnTime;
    /**
     * Shared by every instance, and drawn from for all particle offsets and sound pitches.
     */
    private static final RandomSource random = RandomSource.m_216327_();

    /**
     * Handed with this item to the player's cooldown tracker on each successful use.
     */
    private static final int COOLDOWN_TIME = 20; // ticks

    public BurnedFoodPowderInteraction(Properties properties, int burnTime) {
        super(properties);
        this.burnTime = burnTime;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = world.m_8055_(pos);
        Player player = context.m_43723_();

        // A context without a player fails at once, before any stack or world change.
        if (player == null) return InteractionResult.FAIL;

        InteractionHand hand = context.m_43724_();
        ItemStack stack = player.m_21120_(hand);

        // When this player query is true the use also fails, so the item is neither spent nor put
        // on cooldown.
        if (player.m_6144_()) {
            return InteractionResult.FAIL;
        }

        // Both conditions are needed: a pan alone, or the furnace check alone, falls through to
        // the FAIL at the end.
        if (state.m_60734_() instanceof CookingPanBlock &&
                FurnaceDefine.isBlockBelowBurningFurnace(world, pos)) {

            // One item is taken from the held stack before any effect, once per successful use.
            stack.m_41774_(1);

            player.m_36335_().m_41524_(this, COOLDOWN_TIME);

            // Each of the 50 particles draws its own offset and motion; a draw of 0.25 gives
            // offsetX 0.25*1.2-0.6 = -0.3, so particles spread around the block centre (+0.5)
            // rather than its corner.
            for (int i = 0; i < 50; i++) {
                double offsetX = (random.m_188500_() * 1.2) - 0.6;
                double offsetZ = (random.m_188500_() * 1.2) - 0.6;
                double motionX = (random.m_188500_() * 0.1) - 0.05;
                double motionY = random.m_188500_() * 0.2;
                double motionZ = (random.m_188500_() * 0.1) - 0.05;
                // Start height is the block's y plus half the draw, e.g. a draw of 0.5 gives y +
                // 0.25.
                double yPos = pos.m_123342_() + random.m_188500_() * 0.5;

                world.m_7106_(ParticleTypes.f_123777_,
                        pos.m_123341_() + 0.5 + offsetX, yPos, pos.m_123343_() + 0.5 + offsetZ,
                        motionX, motionY, motionZ);
            }

            // The dropped stack holds one item and spawns one block above the pan position,
            // centred on x and z.
            ItemStack boneMeal = new ItemStack(Items.f_42499_);
            ItemEntity boneMealEntity = new ItemEntity(world,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, boneMeal);
            world.m_7967_(boneMealEntity);

            // Pitch varies around 1.0: a draw of 0.5 gives 0.5*0.4+0.8 = 1.0 here and 0.5*0.2+0.9
            // = 1.0 for the second sound.
            world.m_5594_(null, pos, SoundEvents.f_11752_,
                    SoundSource.NEUTRAL, 0.5f, random.m_188501_() * 0.4f + 0.8f);
            world.m_5594_(null, pos, SoundEvents.f_12350_,
                    SoundSource.BLOCKS, 0.3f, random.m_188501_() * 0.2f + 0.9f);

            return InteractionResult.SUCCESS;
        }

        return InteractionResult.FAIL;
    }

    /**
     * Read by FuelHandler; it returns whatever the constructor received, with no check for zero or
     * a negative value.
     */
    public int getBurnTime() {
        return this.burnTime;
    }
}
