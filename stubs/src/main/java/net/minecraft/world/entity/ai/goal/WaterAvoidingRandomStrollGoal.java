/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** A stroll that does not start in water. */
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) { super(mob, speedModifier); }

    /**
     * Never starts in fluid; Minecraft's starts there and heads for land.
     */
    @Override public boolean m_8036_() { return mob.f_19853_.m_6425_(mob.m_20183_()).m_76178_() && super.m_8036_(); }
}
