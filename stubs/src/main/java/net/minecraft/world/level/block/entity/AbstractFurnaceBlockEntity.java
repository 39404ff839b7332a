/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;

/** Input (0), fuel (1) and result (2) slots, and the ticks of fuel left. No smelting beyond burning fuel. */
public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container {
    protected final NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
    int f_58316_;
    private final RecipeType<?> recipeType;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<?> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    public boolean m_58425_() { return f_58316_ > 0; }
    /** Host: the ticks of fuel left. */
    public int getLitTime() { return f_58316_; }

    /** Burns down the lit time, takes the next fuel item when out, and keeps LIT in step. */
    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        boolean wasLit = furnace.m_58425_();
        if (furnace.m_58425_()) furnace.f_58316_--;
        ItemStack fuel = furnace.items.get(1);
        if (!furnace.m_58425_() && !fuel.m_41619_()) {
            int burnTime = ForgeHooks.getBurnTime(fuel, furnace.recipeType);
            if (burnTime > 0) {
                furnace.f_58316_ = burnTime;
                // The fuel stack only shrinks here, whereas Minecraft leaves a fuel's remainder,
                // such as the empty bucket from a lava bucket, in the fuel slot.
                fuel.m_41774_(1);
            }
        }
        if (wasLit != furnace.m_58425_()) level.m_7731_(pos, state.m_61124_(AbstractFurnaceBlock.f_48684_, furnace.m_58425_()), 3);
    }

    /**
     * Only the burn time is loaded, unlike Minecraft, which also reads the items and cooking
     * progress.
     */
    @Override public void m_142466_(CompoundTag tag) { f_58316_ = tag.m_128451_("BurnTime"); }
    @Override protected void m_183515_(CompoundTag tag) { tag.m_128405_("BurnTime", f_58316_); }

    @Override public int m_6643_() { return items.size(); }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int i) { return items.get(i); }
    @Override public ItemStack m_7407_(int i, int n) { return items.get(i).m_41619_() ? ItemStack.f_41583_ : items.get(i).m_41620_(n); }
    @Override public ItemStack m_8016_(int i) { ItemStack s = items.get(i); items.set(i, ItemStack.f_41583_); return s; }
    @Override public void m_6836_(int i, ItemStack stack) { items.set(i, stack); }
    /**
     * Any player may use it here, unlike Minecraft, which requires the player to be near this
     * block entity.
     */
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { items.clear(); }
}
