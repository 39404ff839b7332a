/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) { }

    public void m_6742_(LivingEntity entity, int amplifier) { }
    /**
     * Always false here; Minecraft's returns true on some ticks for regeneration, poison and
     * hunger.
     */
    public boolean m_6584_(int duration, int amplifier) { return false; }
    public boolean m_8093_() { return false; }
    public void m_19461_(Entity source, Entity indirectSource, LivingEntity entity, int amplifier, double health) { }
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) { }
}
