/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A lightning strike; adding it to a level records it there. */
public class LightningBolt extends Entity {
    /**
     * No fire or damage on tick, unlike Minecraft.
     */
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
}
