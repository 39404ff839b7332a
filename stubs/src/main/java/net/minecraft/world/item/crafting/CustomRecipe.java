/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** A crafting recipe that works out its result in code. */
public abstract class CustomRecipe implements CraftingRecipe {
    private final ResourceLocation id;

    public CustomRecipe(ResourceLocation id) { this.id = id; }

    @Override public ResourceLocation getId() { return id; }
    @Override public ItemStack m_8043_() { return ItemStack.f_41583_; }
    @Override public boolean m_5598_() { return true; }
}
