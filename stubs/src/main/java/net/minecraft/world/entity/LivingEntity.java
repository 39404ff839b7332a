/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    protected boolean f_20899_;
    private final AttributeMap attributes;
    private float health;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_;
    /** Host records: hands swung and items broken in a hand. */
    public final List<InteractionHand> swings = new ArrayList<>();
    public final List<InteractionHand> brokenItems = new ArrayList<>();
    public DamageSource lastDamageSource;
    private int lastHurtTick = Integer.MIN_VALUE / 2;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = m_21233_();
    }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public boolean isJumping() { return f_20899_; }
    public void setJumping(boolean jumping) { f_20899_ = jumping; }

    /** Damage lowers health and kills at 0; fire damage does nothing under fire resistance. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // This stub has no armor, no invulnerability time and no Forge attack or hurt events;
        // Minecraft reduces the amount and weakens repeat hits that land during the
        // invulnerability time.
        if (f_19853_.f_46443_ || m_213877_() || dead || health <= 0) return false;
        if (source.isFire() && m_21023_(MobEffects.f_19607_)) return false;
        lastDamageSource = source;
        lastHurtTick = tickCount;
        m_21153_(health - amount);
        if (health <= 0) m_6667_(source);
        return true;
    }

    /** Death: the drop list goes through LivingDropsEvent, what is left is spawned, and the entity is removed. */
    public void m_6667_(DamageSource source) {
        if (dead) return;
        dead = true;
        if (!f_19853_.f_46443_) {
            List<ItemEntity> drops = new ArrayList<>();
            for (ItemStack stack : getDeathDrops()) drops.add(new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), stack));
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(f_19853_::m_7967_);
        }
        // The entity is removed at once here; Minecraft keeps the body for twenty ticks of death
        // animation before removing it.
        m_142687_(RemovalReason.KILLED);
    }

    public boolean isDead() { return dead; }
    public int getTicksSinceHurt() { return tickCount - lastHurtTick; }

    /** Host: what this entity drops on death. */
    protected List<ItemStack> getDeathDrops() { return List.of(); }

    public int m_213860_() { return 0; }

    // ---- effects ----
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        // A stronger or longer instance replaces the old one outright and a weaker one is dropped;
        // Minecraft merges into the existing instance and keeps a weaker, longer one hidden until
        // the stronger ends.
        if (old == null || instance.getAmplifier() > old.getAmplifier()
                || (instance.getAmplifier() == old.getAmplifier() && instance.m_19557_() > old.m_19557_())) {
            activeEffects.put(instance.getEffect(), instance);
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) return false;
        // Removal always goes ahead here; Forge's version first posts a cancelable removal event.
        effect.m_6386_(this, attributes, removed.getAmplifier());
        return true;
    }

    protected void tickEffects() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance == null) continue;
            if (!instance.tick(this) && activeEffects.get(effect) == instance) m_21195_(effect);
        }
    }

    // ---- hands ----
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public void m_6674_(InteractionHand hand) { swings.add(hand); }
    public void m_21190_(InteractionHand hand) { brokenItems.add(hand); }

    // ---- movement ----
    /** One movement step; the stand-in moves nothing itself. */
    public void m_7023_(Vec3 travelVector) { }

    @Override
    public void tick() {
        super.tick();
        if (m_213877_()) return;
        tickEffects();
        if (m_213877_() || dead) return;
        m_7023_(new Vec3(0, 0, 0));
    }
}
