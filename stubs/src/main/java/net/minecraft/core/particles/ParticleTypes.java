/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers only these eight types, unlike Minecraft's full particle set.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame");
    public static final SimpleParticleType f_123746_ = register("soul");
    public static final SimpleParticleType f_123759_ = register("poof");
    public static final SimpleParticleType f_123762_ = register("smoke");
    public static final SimpleParticleType f_123774_ = register("bubble_column_up");
    public static final SimpleParticleType f_123777_ = register("campfire_cosy_smoke");
    public static final SimpleParticleType f_123795_ = register("bubble");
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>();

    static {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("dust"), DUST);
    }

    private static SimpleParticleType register(String path) {
        SimpleParticleType t = new SimpleParticleType();
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(path), t);
        return t;
    }
}
