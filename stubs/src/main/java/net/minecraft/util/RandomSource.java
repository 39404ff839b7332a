/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    static RandomSource m_216327_() { return new LegacyRandomSource(System.nanoTime()); }

    int m_188503_(int bound);
    double m_188500_();
    float m_188501_();
    double m_188583_();
}
