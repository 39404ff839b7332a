/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item.crafting;

public class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>("crafting");
    public static final RecipeType<SmeltingRecipe> f_44108_ = new RecipeType<>("smelting");
    /**
     * Typed by SmeltingRecipe here; Minecraft uses SmokingRecipe (and BlastingRecipe below).
     */
    public static final RecipeType<SmeltingRecipe> SMOKING = new RecipeType<>("smoking");
    public static final RecipeType<SmeltingRecipe> BLASTING = new RecipeType<>("blasting");

    private final String name;

    private RecipeType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
