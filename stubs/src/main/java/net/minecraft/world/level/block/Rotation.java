/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE(0), CLOCKWISE_90(1), CLOCKWISE_180(2), COUNTERCLOCKWISE_90(3);

    private final int quarters;
    Rotation(int quarters) { this.quarters = quarters; }

    public Direction m_55954_(Direction d) {
        if (d.m_122436_().m_123342_() != 0) return d;
        for (int i = 0; i < quarters; i++) d = d.getClockWise();
        return d;
    }
}
