/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container);
    boolean m_8004_(int width, int height);
    ItemStack m_8043_();
    ResourceLocation getId();
    RecipeSerializer<?> m_7707_();
    RecipeType<?> getType();

    default NonNullList<ItemStack> m_7457_(C container) {
        // Always all empty here; the library fills each slot with its item's crafting remainder,
        // such as a bucket.
        NonNullList<ItemStack> left = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        return left;
    }

    default boolean m_5598_() { return false; }
}
