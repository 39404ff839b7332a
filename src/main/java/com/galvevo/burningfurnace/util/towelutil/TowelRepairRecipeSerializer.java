package com.galvevo.burningfurnace.util.towelutil;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class TowelRepairRecipeSerializer implements RecipeSerializer<TowelRepairRecipe> {

    @Override
    public TowelRepairRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        return new TowelRepairRecipe(recipeId);
    }

    @Override
    public TowelRepairRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        return new TowelRepairRecipe(recipeId);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, TowelRepairRecipe recipe) {
        // No need to write additional data since this recipe has no data of its own
    }
}
