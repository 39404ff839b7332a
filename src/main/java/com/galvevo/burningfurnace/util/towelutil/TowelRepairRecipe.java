package com.galvevo.burningfurnace.util.towelutil;

import com.galvevo.burningfurnace.items.Towel;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class TowelRepairRecipe extends CustomRecipe {

    public TowelRepairRecipe(ResourceLocation id) {
        super(id);
    }

    /**
     * Needs exactly one damaged towel, one needle and one string, in any slots. A second copy of
     * any of them, an undamaged towel or any other item fails the match.
     */
    public boolean matches(CraftingContainer inv, Level worldIn) {
        boolean foundTowel = false;
        boolean foundNeedle = false;
        boolean foundString = false;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_()) {
                // An undamaged towel drops through to the final else and fails the whole match.
                if (stack.m_41720_() == Towel.TOWEL.get() && stack.m_41773_() > 0 && !foundTowel) {
                    foundTowel = true;
                } else if (stack.m_41720_() == Towel.NEEDLE.get() && !foundNeedle) {
                    foundNeedle = true;
                } else if (stack.m_41720_() == Items.f_42401_ && !foundString) {
                    foundString = true;
                } else {
                    return false; // If any other item is present or there are duplicates, no match.
                }
            }
        }

        return foundTowel && foundNeedle && foundString; // All three items must be present.
    }


    public ItemStack assemble(CraftingContainer inv) {
        ItemStack towel = ItemStack.f_41583_;

        // Search for the towel to repair
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            // Takes the first towel found; matches() ensures there is only one.
            if (stack.m_41720_() == Towel.TOWEL.get()) {
                towel = stack.m_41777_();
                // Damage 0 gives full durability; the copy keeps the towel's other data.
                towel.m_41721_(0); // Repair the towel
                break; // Stop after finding the towel
            }
        }

        // Return the repaired towel
        return towel;
    }


    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Any grid of three or more slots can hold the three inputs, for example 1x3 or 3x1.
        return pWidth * pHeight >= 3; // At least 3 slots to cover the towel, needle, and string
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer inv) {
        // Every slot defaults to empty, so the towel and string are consumed.
        NonNullList<ItemStack> remainingItems = NonNullList.m_122780_(inv.m_6643_(), ItemStack.f_41583_);

        for (int i = 0; i < remainingItems.size(); i++) {
            ItemStack itemstack = inv.m_8020_(i);

            // If the item is the NEEDLE, leave exactly one needle in the crafting grid
            if (itemstack.m_41720_() == Towel.NEEDLE.get()) {
                // A fresh single needle is left whatever the stack size, so the needle acts as a
                // reusable tool.
                ItemStack singleNeedle = new ItemStack(Towel.NEEDLE.get(), 1);
                remainingItems.set(i, singleNeedle);  // Replace the needle with a single needle
            }
        }

        return remainingItems;
    }




    @Override
    public RecipeSerializer<?> m_7707_() {
        return Towel.TOWEL_REPAIR_SERIALIZER.get();
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    // Method wrappers for Container
    @Override
    public NonNullList<ItemStack> m_7457_(Container inv) {
        return getRemainingItems((CraftingContainer) inv);
    }

    @Override
    public ItemStack m_5874_(Container inv) {
        return assemble((CraftingContainer) inv);
    }

    @Override
    public boolean m_5818_(Container inv, Level worldIn) {
        return matches((CraftingContainer) inv, worldIn);
    }
}
