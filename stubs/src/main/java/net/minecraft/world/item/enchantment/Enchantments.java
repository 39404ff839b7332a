/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment f_44987_ = register("fortune", new Enchantment());
    public static final Enchantment f_44986_ = register("unbreaking", new Enchantment());

    private static Enchantment register(String path, Enchantment e) {
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(path), e);
        return e;
    }
}
