/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.DataResources;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;

/** Recipes read from data/<ns>/recipes/*.json through the registered serializers; failing conditions skip a recipe. */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() {
        DataResources.forEach("recipes", (id, text) -> {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            if (json.has("conditions") && !conditionsMatch(json.getAsJsonArray("conditions"))) return;
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            // An unknown type aborts all loading here; the library logs that recipe as a parsing
            // error and goes on with the rest.
            if (serializer == null) throw new IllegalStateException("Unknown recipe serializer " + json.get("type") + " in " + id);
            recipes.put(id, serializer.m_6729_(id, json));
        });
    }

    private static boolean conditionsMatch(JsonArray conditions) {
        for (JsonElement e : conditions) {
            if (!CraftingHelper.getCondition(e.getAsJsonObject()).test(ICondition.IContext.EMPTY)) return false;
        }
        return true;
    }

    public Optional<? extends Recipe<?>> byKey(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> r : recipes.values()) {
            if (r.getType() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        }
        return Optional.empty();
    }
}
