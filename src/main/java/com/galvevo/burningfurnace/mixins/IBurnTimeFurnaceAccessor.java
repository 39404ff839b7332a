/*
 * Exposes AbstractFurnaceBlockEntity's private litTime, so FurnaceFuelMixin can write it by
 * casting a furnace to this interface.
 */
package com.galvevo.burningfurnace.mixins;

import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Both accessors target the furnace's lit-time field.
 */
@Mixin(AbstractFurnaceBlockEntity.class)
public interface IBurnTimeFurnaceAccessor {
    @Accessor("litTime")
    int getBurnTime();

    @Accessor("litTime")
    void setBurnTime(int burnTime);
}
