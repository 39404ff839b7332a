/*
 * Points GeckoLib at three fixed assets in the burningfurnace namespace. Each getter ignores the
 * entity it is passed, so every miner shares one geometry, one texture and one set of animations.
 */
package com.galvevo.burningfurnace.entity.minervillager;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * The miner's GeckoLib model: geometry, texture and animations under assets/burningfurnace.
 */
public class MinerVillagerModel extends AnimatedGeoModel<MinerVillagerEntity> {

    @Override
    public ResourceLocation getModelResource(MinerVillagerEntity object) {
        // The path is relative to the namespace's assets folder, which is where ResourceLocation
        // resolves it.
        return new ResourceLocation("burningfurnace", "geo/miner_villager.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MinerVillagerEntity object) {
        return new ResourceLocation("burningfurnace", "textures/entity/miner_villager.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MinerVillagerEntity animatable) {
        return new ResourceLocation("burningfurnace", "animations/miner_villager.animation.json");
    }
}
