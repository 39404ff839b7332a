/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

/** Runs while an entity of the given kind is within the look distance. */
public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) { this.mob = mob; this.lookAtType = lookAtType; this.lookDistance = lookDistance; }

    /**
     * Starts whenever someone is near; Minecraft's starts only by chance.
     */
    @Override public boolean m_8036_() {
        return mob.f_19853_.m_45976_(lookAtType, new AABB(mob.m_20183_()).m_82400_(lookDistance)).stream().anyMatch(e -> e != mob);
    }
}
