/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * Iron ore and lantern are plain items here; in the library both place blocks.
     */
    public static final Item f_41834_ = register("iron_ore", new Item(new Item.Properties()));
    /**
     * A plain block item, so a side click gives no wall torch, unlike the library.
     */
    public static final Item f_42000_ = register("torch", new BlockItem(Blocks.f_50081_, new Item.Properties()));
    public static final Item f_42385_ = register("iron_pickaxe", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42409_ = register("flint_and_steel", new FlintAndSteelItem(new Item.Properties().m_41503_(64)));
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    /**
     * No item here has food properties, so apples and cooked meats give null food properties,
     * unlike the library.
     */
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties()));
    public static final Item f_42437_ = register("enchanted_golden_apple", new Item(new Item.Properties()));
    public static final Item f_42472_ = register("diamond_helmet", new Item(new Item.Properties().m_41503_(363)));
    public static final Item f_42486_ = register("cooked_porkchop", new Item(new Item.Properties()));
    public static final Item f_42499_ = register("bone_meal", new Item(new Item.Properties()));
    public static final Item f_42530_ = register("cooked_cod", new Item(new Item.Properties()));
    public static final Item f_42531_ = register("cooked_salmon", new Item(new Item.Properties()));
    public static final Item f_42580_ = register("cooked_beef", new Item(new Item.Properties()));
    public static final Item f_42582_ = register("cooked_chicken", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42659_ = register("cooked_mutton", new Item(new Item.Properties()));
    public static final Item f_42675_ = register("poisonous_potato", new Item(new Item.Properties()));
    public static final Item f_42698_ = register("cooked_rabbit", new Item(new Item.Properties()));
    public static final Item f_42778_ = register("lantern", new Item(new Item.Properties()));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));

    static {
        for (String food : new String[]{"porkchop", "cod", "salmon", "beef", "chicken", "rabbit", "mutton", "potato", "apple",
                "beetroot", "sweet_berries", "carrot", "melon_slice", "pufferfish", "tropical_fish"})
            register(food, new Item(new Item.Properties()));
        for (Block block : new Block[]{Blocks.STONE, Blocks.f_50652_, Blocks.DIRT, Blocks.OAK_PLANKS, Blocks.f_50094_, Blocks.f_50619_, Blocks.f_50620_})
            register(ForgeRegistries.BLOCKS.getKey(block).m_135815_(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(path), item);
        return item;
    }
}
