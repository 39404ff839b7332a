/*
 * A recipe condition that passes when its stored boolean equals the current SMELTING_RECIPES
 * config value, so a recipe can be tied to either setting. The nested Serializer writes and reads
 * only the "value" field. On read, it attaches the fixed id burningfurnace:config_value.
 */
package com.galvevo.burningfurnace.util.towelutil;

import com.galvevo.burningfurnace.ModConfiguration;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class RecipeCondition implements ICondition {
    private final boolean value;
    private final ResourceLocation id;


    public RecipeCondition(boolean value, ResourceLocation id) {
        this.value = value;
        this.id = id;
    }

    public ResourceLocation getID() {
        return id;
    }

    @Override
    public boolean test(IContext context) {
        // The config is read on every call and the context is ignored. For example, value true
        // with SMELTING_RECIPES false fails.
        return value == ModConfiguration.SMELTING_RECIPES.get();
    }

    public static class Serializer implements IConditionSerializer<RecipeCondition> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void write(JsonObject json, RecipeCondition value) {
            json.addProperty("value", value.value);
        }

        @Override
        public RecipeCondition read(JsonObject json) {
            // If "value" is absent, json.get returns null and getAsBoolean throws.
            boolean value = json.get("value").getAsBoolean();
            ResourceLocation id = new ResourceLocation("burningfurnace", "config_value");
            return new RecipeCondition(value, id);
        }

        @Override
        public ResourceLocation getID() {
            return new ResourceLocation("burningfurnace", "config_value");
        }
    }
}
