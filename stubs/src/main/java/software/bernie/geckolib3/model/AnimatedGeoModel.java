/* Stand-in for GeckoLib 3 (not GeckoLib code): written for the burningfurnace mod's tests. */
package software.bernie.geckolib3.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;

/** Names the geometry, texture and animation resources of an animatable. */
public abstract class AnimatedGeoModel<T extends IAnimatable> {
    public abstract ResourceLocation getModelResource(T object);
    public abstract ResourceLocation getTextureResource(T object);
    public abstract ResourceLocation getAnimationResource(T animatable);
}
