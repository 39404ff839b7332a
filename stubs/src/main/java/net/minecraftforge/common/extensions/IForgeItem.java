/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.common.extensions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public interface IForgeItem {
    /** Burn time of this item as furnace fuel; -1 leaves it to the vanilla table. */
    default int getBurnTime(ItemStack stack, RecipeType<?> recipeType) { return -1; }
}
