package com.galvevo.burningfurnace.entity.profession;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;

/**
 * Builds a one-input villager trade whose counts (and enchanted book level) are rolled anew,
 * bounds inclusive, each time the listing makes an offer.
 */
public class RandomTradeBuilder {
    private final int maxUses;
    private final int villagerXp;
    private final float priceMultiplier;

    private Item priceItem;
    private int priceMin;
    private int priceMax;

    private Item forSaleItem;
    private int forSaleMin;
    private int forSaleMax;

    // Set instead of forSaleItem when the trade sells an enchanted book
    private Enchantment bookEnchantment;
    private int bookMinLevel;
    private int bookMaxLevel;

    /**
     * These three values go into every offer unchanged. Only the counts and the book level vary
     * between offers.
     */
    public RandomTradeBuilder(int maxUses, int villagerXp, float priceMultiplier) {
        this.maxUses = maxUses;
        this.villagerXp = villagerXp;
        this.priceMultiplier = priceMultiplier;
    }

    public RandomTradeBuilder setPrice(Item item, int min, int max) {
        this.priceItem = item;
        this.priceMin = min;
        this.priceMax = max;
        return this;
    }

    public RandomTradeBuilder setEmeraldPrice(int min, int max) {
        return setPrice(Items.f_42616_, min, max);
    }

    /**
     * Both bounds are equal, so roll always returns count.
     */
    public RandomTradeBuilder setEmeraldPrice(int count) {
        return setEmeraldPrice(count, count);
    }

    public RandomTradeBuilder setForSale(Item item, int min, int max) {
        this.forSaleItem = item;
        this.forSaleMin = min;
        this.forSaleMax = max;
        return this;
    }

    public RandomTradeBuilder setForSaleEnchantedBook(Enchantment enchantment, int minLevel, int maxLevel) {
        this.bookEnchantment = enchantment;
        this.bookMinLevel = minLevel;
        this.bookMaxLevel = maxLevel;
        return this;
    }

    /**
     * The listing rolls the counts (and the book's level) with the random it is handed, each time
     * it makes an offer.
     */
    public VillagerTrades.ItemListing build() {
        return (entity, random) -> {
            ItemStack priceStack = new ItemStack(priceItem, roll(random, priceMin, priceMax));
            // Once an enchantment is set, the book is sold instead of forSaleItem, whatever order
            // the setters were called in.
            ItemStack saleStack = bookEnchantment != null
                    ? EnchantedBookItem.m_41161_(new EnchantmentInstance(bookEnchantment, roll(random, bookMinLevel, bookMaxLevel)))
                    : new ItemStack(forSaleItem, roll(random, forSaleMin, forSaleMax));
            return new MerchantOffer(priceStack, saleStack, maxUses, villagerXp, priceMultiplier);
        };
    }

    // A value from min to max, both included; min equal to max gives that value.
    private static int roll(RandomSource random, int min, int max) {
        // max must be at least min, which makes the bound at least 1. Example: min 2 and max 5
        // give 2 plus a value from 0 to 3, so 2 to 5.
        return min + random.m_188503_(max - min + 1);
    }
}
