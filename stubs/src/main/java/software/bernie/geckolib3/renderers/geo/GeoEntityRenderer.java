/* Stand-in for GeckoLib 3 (not GeckoLib code): written for the burningfurnace mod's tests. */
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Holds the model; rendering runs the animation controllers and records the render type. Nothing is drawn. */
public abstract class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    protected GeoEntityRenderer(EntityRendererProvider.Context context, AnimatedGeoModel<T> modelProvider) {
        super(context);
        this.modelProvider = modelProvider;
    }

    public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }

    public RenderType getRenderType(T animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer,
                                    VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        return new RenderType("entity_cutout_no_cull " + textureLocation);
    }

    /** Host: one frame; the entity counts as moving when its horizontal motion is above a small threshold. */
    @SuppressWarnings("unchecked")
    public RenderType render(T entity, float partialTicks, PoseStack stack) {
        // GeckoLib judges movement from limb swing, not from velocity.
        boolean moving = entity.m_20184_().horizontalDistanceSqr() > 1.0E-6;
        for (AnimationController<?> c : entity.getFactory().getOrCreateAnimationData(entity.getId()).getAnimationControllers().values())
            ((AnimationController<T>) c).process(new AnimationEvent<>(entity, 0, moving ? 1 : 0, partialTicks, moving));
        // Light is fixed at full brightness here; GeckoLib passes the entity's packed light.
        return getRenderType(entity, partialTicks, stack, null, null, 0xF000F0, modelProvider.getTextureResource(entity));
    }
}
