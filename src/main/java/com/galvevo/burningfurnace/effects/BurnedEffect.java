package com.galvevo.burningfurnace.effects;

import com.galvevo.burningfurnace.events.FurnaceBurnHandler;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * This harmful effect damages only players, and only while their health is above 2.
 */
public class BurnedEffect extends MobEffect {
    protected BurnedEffect() {
        super(MobEffectCategory.HARMFUL, 0x9C3000);
    }

    /**
     * The damage and interval come from each call's own amplifier, since one effect instance serves
     * every entity.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {
        float damage = amplifier == 0 ? 1 : 2;
        if (entity instanceof Player && entity.m_21223_() > 2.0F) { // Ensure only player are affected
            entity.m_6469_(FurnaceBurnHandler.BURNED, damage);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        int interval = amplifier == 0 ? 40 : 20;
        // With a duration of 80 and an interval of 40, the effect ticks at 80 and 40, plus at 0 if
        // reached.
        return duration % interval == 0; // Every 40 ticks, or every 20 ticks at higher amplifiers
    }

    @Override
    public boolean m_8093_() {
        return false;
    }

    @Override
    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity entity, int amplifier, double health) {
        // Nothing to do on instant application
    }
}
