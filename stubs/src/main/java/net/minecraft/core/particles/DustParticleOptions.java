/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;

    /**
     * The scale is dropped.
     */
    public DustParticleOptions(Vector3f color, float scale) { this.color = color; }

    public Vector3f getColor() { return color; }
    @Override public ParticleType<?> getType() { return ParticleTypes.DUST; }
}
