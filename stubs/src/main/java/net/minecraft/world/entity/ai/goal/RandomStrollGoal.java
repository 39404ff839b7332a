/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** Starts now and then (1 in 120 ticks on average). */
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) { this.mob = mob; this.speedModifier = speedModifier; }

    @Override public boolean m_8036_() { return mob.f_19853_.f_46441_.m_188503_(120) == 0; }
    /**
     * Stops next tick; Minecraft's walks its whole path.
     */
    @Override public boolean m_8045_() { return false; }
}
