/*
 * Stops ordinary villagers from taking the MINER profession by cancelling setVillagerData at its
 * start when the new data carries that profession.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;
import com.galvevo.burningfurnace.entity.profession.ModVillagers;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public class JobVillagerRemoverMixin {
    @Inject(method = "setVillagerData", at = @At("HEAD"), cancellable = true)
    private void preventMinerProfession(VillagerData villagerData, CallbackInfo ci) {
        // MinerVillagerEntity instances are exempt and may take any profession, MINER included.
        if ((Object)this instanceof MinerVillagerEntity) {
            return;
        }

        VillagerProfession profession = villagerData.m_35571_();
        if (profession == ModVillagers.MINER.get()) {
            // Cancelling drops the whole new data, so none of its other fields are applied either.
            ci.cancel();
        }
    }
}
