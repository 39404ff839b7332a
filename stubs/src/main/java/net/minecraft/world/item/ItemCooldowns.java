/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Per item, the tick at which its cooldown ends; the owner's ticks advance it. */
public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { Integer end = endTicks.get(item); return end != null && end > tickCount; }
    public void m_41524_(Item item, int ticks) { endTicks.put(item, tickCount + ticks); }
    public void tick() { tickCount++; endTicks.values().removeIf(end -> end <= tickCount); }
}
