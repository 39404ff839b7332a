/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Keeps a mob afloat: runs while it is in fluid, jumping. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; }

    @Override public boolean m_8036_() { return !mob.f_19853_.m_6425_(mob.m_20183_()).m_76178_(); }
    @Override public void m_8037_() { mob.setJumping(true); }
}
