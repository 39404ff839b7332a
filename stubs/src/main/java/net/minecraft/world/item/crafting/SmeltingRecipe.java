/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SmeltingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;

    public SmeltingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result) { this.id = id; this.ingredient = ingredient; this.result = result; }

    @Override public boolean m_5818_(Container container, Level level) { return ingredient.test(container.m_8020_(0)); }
    @Override public ItemStack m_5874_(Container container) { return result.m_41777_(); }
    @Override public boolean m_8004_(int width, int height) { return true; }
    @Override public ItemStack m_8043_() { return result; }
    @Override public ResourceLocation getId() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SMELTING_RECIPE; }
    @Override public RecipeType<?> getType() { return RecipeType.f_44108_; }

    /** Reads {"ingredient": {"item": id}, "result": id or {"item": id, "count": n}}. */
    public static class Serializer implements RecipeSerializer<SmeltingRecipe> {
        @Override
        public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Only one {"item": id} ingredient is read; Minecraft also takes tags and arrays, plus
            // group, experience and cooking time.
            String in = json.getAsJsonObject("ingredient").get("item").getAsString();
            JsonElement out = json.get("result");
            String outId = out.isJsonPrimitive() ? out.getAsString() : out.getAsJsonObject().get("item").getAsString();
            int count = out.isJsonObject() && out.getAsJsonObject().has("count") ? out.getAsJsonObject().get("count").getAsInt() : 1;
            return new SmeltingRecipe(id, Ingredient.m_43929_(item(in)), new ItemStack(item(outId), count));
        }

        private static net.minecraft.world.item.Item item(String id) {
            net.minecraft.world.item.Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            if (item == null) throw new IllegalArgumentException("Unknown item '" + id + "'");
            return item;
        }

        /**
         * Throws in this stub, where Minecraft reads and writes the recipe over the network
         * buffer.
         */
        @Override public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { throw new UnsupportedOperationException("recipes are not synced in the stand-in"); }
        @Override public void m_6178_(FriendlyByteBuf buffer, SmeltingRecipe recipe) { throw new UnsupportedOperationException("recipes are not synced in the stand-in"); }
    }
}
