/*
 * Hooks the start of ItemStack's hurt method to record, in the damaging player's persistent data,
 * which consumable the player carries when one particular item is damaged. It never cancels or
 * changes the damage itself.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class FlintAndSteelDamageMixin {

    @Inject(at = @At("HEAD"), method = "hurt", cancellable = true)
    private void onAttemptDamageItem(int amount, RandomSource rand, ServerPlayer damager, CallbackInfoReturnable<Boolean> cir) {
        ItemStack itemStack = (ItemStack) (Object) this;

        // With no damaging player there is no inventory or data to use, so the hook returns.
        if (damager == null) {
            return;
        }

        // Any other item, or this item with ADVANCED_FLINT_AND_STEEL off, leaves the player's data
        // untouched.
        if (itemStack.m_41720_() == Items.f_42409_) {
            if (!ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
                return;
            }

            boolean hasBurnedFoodPowder = damager.m_150109_().m_36063_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()));
            boolean hasGunpowder = damager.m_150109_().m_36063_(new ItemStack(Items.f_42403_));

            // Burned food powder takes priority: when both are carried only its flag is set, and
            // with neither nothing is written. The flags are only ever set to true in this method.
            if (hasBurnedFoodPowder) {
                damager.getPersistentData().m_128379_("shouldConsumeBurnedFoodPowder", true);
            } else if (hasGunpowder) {
                damager.getPersistentData().m_128379_("shouldConsumeGunpowder", true);
            }
        }
    }
}
