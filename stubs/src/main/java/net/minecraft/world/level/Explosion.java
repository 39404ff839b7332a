/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

/** A recorded explosion: where, how strong and what it does to blocks. Nothing is broken. */
public record Explosion(Entity source, double x, double y, double z, float power, BlockInteraction interaction) {
    public enum BlockInteraction { NONE, BREAK, DESTROY }
}
