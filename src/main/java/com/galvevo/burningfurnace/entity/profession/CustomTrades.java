/*
 * Adds the miner profession's trade offers when Forge fires its villager-trades event, appending
 * listings to the lists for levels 1 through 5. Most listings come from RandomTradeBuilder chains
 * that set a price, set an item for sale and then build. The one two-input offer goes through
 * addDoubleTrade instead. That method rolls its counts up front and adds a listing that returns a
 * new offer on each call.
 */
package com.galvevo.burningfurnace.entity.profession;

import com.galvevo.burningfurnace.items.FoodItems;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the default Forge event bus, where VillagerTradesEvent is posted; the handler must
 * stay static for this annotation to pick it up.
 */
@Mod.EventBusSubscriber
public class CustomTrades {
    @SubscribeEvent
    public static void registerTrades(VillagerTradesEvent TradesEvent) {
        // Compares by identity with the registered profession, so MINER must already be registered
        // when the event fires; every other profession's trades are left untouched.
        if (TradesEvent.getType() == ModVillagers.MINER.get()) {
            //level 1
            TradesEvent.getTrades().get(1).add(
                    new RandomTradeBuilder(4, 3, 0.05f)
                    .setPrice(Items.f_41834_, 2, 3)
                    .setForSale(Items.f_42000_, 12, 16)
                    .build()
            );
            // Each add appends to the level's list, so within a level the offers keep the order
            // written here.
            TradesEvent.getTrades().get(1).add(
                    new RandomTradeBuilder(3, 10, 0.05f)
                    .setPrice(FoodItems.BURNED_BEEF.get(), 46, 64)
                    .setForSale(Items.f_42616_, 4, 6)
                    .build()
            );
            TradesEvent.getTrades().get(1).add(
                    new RandomTradeBuilder(3, 10, 0.05f)
                    .setPrice(FoodItems.BURNED_POTATO.get(), 46, 64)
                    .setForSale(Items.f_42616_, 3, 6)
                    .build()
            );
            //level 2
            TradesEvent.getTrades().get(2).add(
                    new RandomTradeBuilder(3, 10, 0.05f)
                    .setPrice(FoodItems.BURNED_SALMON.get(), 46, 64)
                    .setForSale(Items.f_42616_, 5, 9)
                    .build()
            );
            TradesEvent.getTrades().get(2).add(
                    new RandomTradeBuilder(6, 8, 0.05f)
                    .setPrice(Items.f_42416_, 18, 22)
                    .setForSale(PowderAndFuelItems.BURNED_FOOD_POWDER.get(), 16, 20)
                    .build()
            );
            TradesEvent.getTrades().get(2).add(
                    new RandomTradeBuilder(2, 10, 0.05f)
                    .setPrice(FoodItems.BURNED_MUTTON.get(), 64, 64)
                    .setForSale(Items.f_42472_, 1, 1)
                    .build()
            );
            //level 3
            TradesEvent.getTrades().get(3).add(
                    new RandomTradeBuilder(6, 10, 0.05f)
                    .setEmeraldPrice(4, 6)
                    .setForSale(Items.f_42403_, 6, 10)
                    .build()
            );
            TradesEvent.getTrades().get(3).add(
                    new RandomTradeBuilder(2, 12, 0.05f)
                    .setPrice(FoodItems.BURNED_RABBIT.get(), 64, 64)
                    .setForSaleEnchantedBook(Enchantments.f_44987_, 1, 2)
                    .build()
            );
            TradesEvent.getTrades().get(3).add(
                    new RandomTradeBuilder(2, 12, 0.05f)
                    .setPrice(FoodItems.BURNED_COD.get(), 64, 64)
                    .setForSaleEnchantedBook(Enchantments.f_44986_, 2, 3)
                    .build()
            );
            //level 4
            TradesEvent.getTrades().get(4).add(
                    new RandomTradeBuilder(6, 10, 0.05f)
                    .setPrice(Items.f_42413_, 55, 64)
                    .setForSale(Items.f_42436_, 2, 3)
                    .build()
            );
            // This is the same list that get(4) returns. The two-input offer therefore lands
            // between the two builder-made level-4 offers.
            List<VillagerTrades.ItemListing> levelFourTrades = TradesEvent.getTrades().get(4);
            // Trace: the first input is 4 to 10 items, the second is exactly 1, and the result is
            // 10 to 15 items. The offer allows 1 use, gives 16 experience and uses 0.05 as its
            // price multiplier.
            addDoubleTrade(levelFourTrades, Items.f_42778_, 4, 10, Items.f_42385_, 1, 1, Items.f_42616_, 10, 15, 1, 16, 0.05F);
            TradesEvent.getTrades().get(4).add(
                    new RandomTradeBuilder(3, 20, 0.05f)
                    .setPrice(FoodItems.BURNED_CHICKEN.get(), 64, 64)
                    .setForSale(Items.f_42675_, 6, 8)
                    .build()
            );
            //level 5
            TradesEvent.getTrades().get(5).add(
                    new RandomTradeBuilder(1, 16, 0.05f)
                    .setEmeraldPrice(64)
                    .setForSale(Items.f_42437_, 1, 1)
                    .build()
            );
            TradesEvent.getTrades().get(5).add(
                    new RandomTradeBuilder(2, 16, 0.05f)
                    .setPrice(PowderAndFuelItems.MOLTEN_FOOD_WASTE.get(), 64, 64)
                    .setForSale(Items.f_42415_, 10, 20)
                    .build()
            );
        }
    }
    /**
     * Builds a two-input offer. The counts are rolled once, when this is called, so every miner gets
     * identical counts; the lambda builds each miner its own offer from copies of the stacks.
     */
    private static void addDoubleTrade(List<VillagerTrades.ItemListing> trades, Item buyItem1, int min1, int max1,
                                   Item buyItem2, int min2, int max2,
                                   Item sellItem, int sellMin, int sellMax,
                                   int maxUses, int villagerXp, float priceMultiplier) {
        // nextInt's upper bound is exclusive, hence max + 1. For example, min1 4 and max1 10 yield
        // 4 through 10, and equal bounds such as 1 and 1 always yield 1. A max below its min makes
        // nextInt throw.
        ItemStack buyStack1 = new ItemStack(buyItem1, ThreadLocalRandom.current().nextInt(min1, max1 + 1));
        ItemStack buyStack2 = new ItemStack(buyItem2, ThreadLocalRandom.current().nextInt(min2, max2 + 1));
        ItemStack sellStack = new ItemStack(sellItem, ThreadLocalRandom.current().nextInt(sellMin, sellMax + 1));

        // The listing ignores the villager and random source it receives, so offers from it share
        // the same counts and differ only as separate objects.
        trades.add((entity, random) -> new MerchantOffer(buyStack1.m_41777_(), buyStack2.m_41777_(), sellStack.m_41777_(), maxUses, villagerXp, priceMultiplier));
    }
}
