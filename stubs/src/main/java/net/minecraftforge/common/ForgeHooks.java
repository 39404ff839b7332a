/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.common;

import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;

public class ForgeHooks {
    /**
     * Only two fuels here; Minecraft's vanilla fuel table lists many more items.
     */
    private static final Map<Item, Integer> VANILLA_FUEL = Map.of(Items.f_42413_, 1600, Items.STICK, 100);

    /** Host: the furnace burn-time query; the item's own value or the vanilla table, then FurnaceFuelBurnTimeEvent. */
    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        if (stack.m_41619_()) return 0;
        int own = stack.m_41720_().getBurnTime(stack, recipeType);
        FurnaceFuelBurnTimeEvent event = new FurnaceFuelBurnTimeEvent(stack, own == -1 ? VANILLA_FUEL.getOrDefault(stack.m_41720_(), 0) : own, recipeType);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getBurnTime() < 0 ? 0 : event.getBurnTime();
    }
}
