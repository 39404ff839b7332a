/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.Villager;

/** Runs while the villager trades with a player. */
public class TradeWithPlayerGoal extends Goal {
    private final Villager villager;

    public TradeWithPlayerGoal(Villager villager) { this.villager = villager; }

    @Override public boolean m_8036_() { return villager.getTradingPlayer() != null && !villager.m_213877_(); }
}
