/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.levelgen;

import java.util.Random;
import net.minecraft.util.RandomSource;

/** A seeded random source. */
public class LegacyRandomSource implements RandomSource {
    private final Random random;

    public LegacyRandomSource(long seed) { random = new Random(seed); }

    @Override public int m_188503_(int bound) { return random.nextInt(bound); }
    @Override public double m_188500_() { return random.nextDouble(); }
    @Override public float m_188501_() { return random.nextFloat(); }
    @Override public double m_188583_() { return random.nextGaussian(); }
}
