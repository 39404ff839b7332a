/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.phys.AABB;

/** Runs while a player within 10 blocks holds a tempting item. */
public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    private final boolean canScare;
    protected Player player;

    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob; this.speedModifier = speedModifier; this.items = items; this.canScare = canScare;
    }


    /**
     * Restarts at once; Minecraft waits 100 ticks. canScare is ignored.
     */
    @Override public boolean m_8036_() {
        player = null;
        for (Player p : mob.f_19853_.m_45976_(Player.class, new AABB(mob.m_20183_()).m_82400_(10)))
            if (items.test(p.m_21205_()) || items.test(p.m_21120_(net.minecraft.world.InteractionHand.OFF_HAND))) { player = p; break; }
        return player != null;
    }
}
