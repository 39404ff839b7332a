/*
 * Runs at the start of LivingEntity's travel method and damages the entity with
 * FurnaceBurnHandler.BURNED when FurnaceDefine's below-furnace check passes for its block
 * position. The amount is read from FURNACE_SURFACE_DAMAGE on each call, so damage is applied
 * again every time travel runs while the check holds.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.events.FurnaceBurnHandler;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class EntityHotSurfaceMixin {

    @Inject(
            method = "travel",
            at = @At("HEAD")
    )
    public void checkHotSurface(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity)(Object)this;

        if (entity instanceof Player player) {
            // The config switch and the three exemptions below apply to players only; other living
            // entities go straight to the position check.
            if (!ModConfiguration.FURNACE_HOT_SURFACE.get()) return;

            if (player.m_7500_() ||
                    player.m_21023_(MobEffects.f_19607_) ||
                    player.m_6144_()) return;
        }

        BlockPos entityPos = entity.m_20183_();
        if (FurnaceDefine.isBlockBelowBurningFurnace(entity.f_19853_, entityPos)) {
            entity.m_6469_(FurnaceBurnHandler.BURNED, ModConfiguration.FURNACE_SURFACE_DAMAGE.get().floatValue());
        }
    }
}
