/*
 * Gives write access to LivingEntity's jumping field through a cast to this interface; no getter
 * is declared.
 */
package com.galvevo.burningfurnace.mixins;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface IJumpingEntityAccessor {
    @Accessor("jumping")
    void setJumping(boolean jumping);
}
