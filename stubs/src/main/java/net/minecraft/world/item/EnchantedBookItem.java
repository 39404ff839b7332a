/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) { super(properties); }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        CompoundTag entry = new CompoundTag();
        entry.putString("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(instance.enchantment())));
        // Stored as an int; Minecraft writes lvl as a short.
        entry.m_128405_("lvl", instance.level());
        ListTag list = new ListTag();
        list.add(entry);
        book.getOrCreateTag().m_128365_("StoredEnchantments", list);
        return book;
    }
}
