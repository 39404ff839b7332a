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

    public RandomTradeBuilder setEmeraldPrice(int count) {
        return setEmeraldPrice(count, count);
    }

    public RandomTradeBuilder setForSale(Item item, int min, int max) {
        this.forSaleItem = item;
        this.forSaleMin = min;
        this.forSaleMax = max;
        this.bookEnchantment = null;
        return this;
    }

    public RandomTradeBuilder setForSaleEnchantedBook(Enchantment enchantment, int minLevel, int maxLevel) {
        this.bookEnchantment = enchantment;
        this.bookMinLevel = minLevel;
        this.bookMaxLevel = maxLevel;
        this.forSaleItem = null;
        return this;
    }

    /**
     * The values are copied, so later setter calls do not change a listing already built.
     */
    public VillagerTrades.ItemListing build() {
        if (priceItem == null || (forSaleItem == null && bookEnchantment == null)) {
            throw new IllegalStateException("A trade needs a price and something for sale");
        }
        final Item price = priceItem;
        final int pMin = priceMin, pMax = priceMax;
        final Item sale = forSaleItem;
        final int sMin = forSaleMin, sMax = forSaleMax;
        final Enchantment enchantment = bookEnchantment;
        final int lMin = bookMinLevel, lMax = bookMaxLevel;
        final int uses = maxUses, xp = villagerXp;
        final float multiplier = priceMultiplier;

        return (entity, random) -> {
            ItemStack priceStack = new ItemStack(price, roll(random, pMin, pMax));
            ItemStack saleStack;
            if (enchantment != null) {
                saleStack = EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, roll(random, lMin, lMax)));
            } else {
                saleStack = new ItemStack(sale, roll(random, sMin, sMax));
            }
            return new MerchantOffer(priceStack, saleStack, uses, xp, multiplier);
        };
    }

    // A value from min to max, both included; min equal to max gives that value.
    private static int roll(RandomSource random, int min, int max) {
        return min + random.m_188503_(max - min + 1);
    }
}
