package com.galvevo.burningfurnace.effects;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;

public class SoulBurnedEffects {
    /**
     * This first stage only marks the entity and has no tick logic.
     */
    public static class SoulBurnedEffect1 extends MobEffect {
        public SoulBurnedEffect1() {
            super(MobEffectCategory.HARMFUL, 0xBFBF);
        }
    }

    public static class SoulBurnedEffect2 extends MobEffect {
        /**
         * The entities that have had their roll. An entity leaves the set when the effect is removed
         * from it, so each application of the effect rolls once.
         */
        private final Set<LivingEntity> appliedEntities = Collections.newSetFromMap(new WeakHashMap<>());
        public SoulBurnedEffect2() {
            super(MobEffectCategory.HARMFUL, 0xFFFF);
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            if (entity instanceof Player && appliedEntities.add(entity)) {
                // The effect lasts 200 ticks, which is 10 seconds.
                if (Math.random() < 0.2) { // 20% chance to give the player a 10-second effect
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200,0));
                }
                if (Math.random() < 0.05) { // 5% chance to kill the player
                    killEntity(entity);
                }
            }
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            return true; // m_6742_ rolls only once per entity
        }

        @Override
        public void m_6386_(LivingEntity entityLivingBaseIn, AttributeMap attributeMapIn, int amplifier) {
            super.m_6386_(entityLivingBaseIn, attributeMapIn, amplifier);
            appliedEntities.remove(entityLivingBaseIn);
        }

        // Method to kill the entity
        private void killEntity(LivingEntity entity) {
            // Players in creative mode are never killed.
            if (entity instanceof Player player && player.m_7500_()) {
                return;
            }
            entity.m_6667_(DamageSource.f_19319_);
            entity.m_21153_(0);
        }
    }

    public static class SoulBurnedEffect3 extends MobEffect {
        private static final long TICKS_BEFORE_EXECUTION = 100; // approx 5 seconds
        private static final long TICK_INTERVAL_FOR_SOUND = 20; // 20 ticks = 1 second
        /**
         * The map is keyed by entity UUID and holds the world time of each entity's first tick. It
         * is shared across entities because the effect is a single registered instance.
         */
        private final Map<UUID, Long> entityEffectStartTimes = new HashMap<>();

        public SoulBurnedEffect3() {
            super(MobEffectCategory.HARMFUL, 0x8B8B);
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            // The timer and the kill run only on the server, so client world time never enters the
            // map.
            if (entity.f_19853_.f_46443_) {
                return; // Do not process on client-side
            }

            if (entity instanceof Player player && player.m_7500_()) {
                return;
            }

            long worldTime = entity.f_19853_.m_46467_();
            UUID entityUUID = entity.m_20148_();

            // Track the first time the effect is applied or updated for this entity
            entityEffectStartTimes.putIfAbsent(entityUUID, worldTime);

            // With a start time of 1000 and a current time of 1100, the difference is 100, so the
            // entity dies that tick.
            long ticksSinceEffectStart = worldTime - entityEffectStartTimes.get(entityUUID);

            if (ticksSinceEffectStart >= TICKS_BEFORE_EXECUTION) {
                killEntity(entity);
                entity.m_21195_(this); // Remove effect after it has done its job
            } else if (ticksSinceEffectStart > 40 && ticksSinceEffectStart % TICK_INTERVAL_FOR_SOUND == 0) {
                // Play sound at defined intervals starting after 40 ticks
                entity.f_19853_.m_5594_(null, entity.m_20183_(), SoundEvents.f_12215_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
        }

        /**
         * Removing the entry lets a later application start a fresh 100-tick countdown.
         */
        @Override
        public void m_6386_(LivingEntity entityLivingBaseIn, AttributeMap attributeMapIn, int amplifier) {
            super.m_6386_(entityLivingBaseIn, attributeMapIn, amplifier);
            entityEffectStartTimes.remove(entityLivingBaseIn.m_20148_()); // Clean up
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            return true; // Apply effect logic every tick
        }

        /**
         * Unlike stage two, this kill has no creative check of its own. Creative players are
         * filtered out earlier.
         */
        private void killEntity(LivingEntity entity) {
            entity.m_6667_(DamageSource.f_19319_);
            entity.m_21153_(0);
        }
    }
}
