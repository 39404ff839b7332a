/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA, costB, result;
    private final int maxUses, xp;

    public MerchantOffer(ItemStack baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier);
    }

    /**
     * priceMultiplier is dropped, and no uses, demand or special price are kept, unlike Minecraft.
     */
    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA; this.costB = costB; this.result = result; this.maxUses = maxUses; this.xp = xp;
    }

    public ItemStack getBaseCostA() { return baseCostA; }
    public ItemStack getCostB() { return costB; }
    public ItemStack getResult() { return result; }
    public int getMaxUses() { return maxUses; }
    public int getXp() { return xp; }
}
