/*
 * Draws the miner villager on the client through GeckoLib with a MinerVillagerModel and a shadow
 * radius of 0.3.
 */
package com.galvevo.burningfurnace.entity.minervillager;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class MinerVillagerRenderer extends GeoEntityRenderer<MinerVillagerEntity> {

    public MinerVillagerRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer instance builds its own MinerVillagerModel.
        super(renderManager, new MinerVillagerModel());
        // Adjust the shadow size of the entity
        this.f_114477_ = 0.3f; // The radius of the shadow, adjust as needed
    }

    /**
     * Scaling by 1 on every axis leaves the size unchanged. The scale goes onto the pose stack
     * passed in, right before the inherited render type lookup, so other factors would change the
     * drawn size of the miner.
     */
    @Override
    public RenderType getRenderType(MinerVillagerEntity animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Model scale
        stack.m_85841_(1.0f, 1.0f, 1.0f); // Adjust these values as needed
        return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
    }
}
