/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 slots (0-8 the hotbar) and the off hand (slot 36). */
public class Inventory implements Container {
    public final Player f_35978_;
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int selected;

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack getSelected() { return items.get(selected); }

    /** Any slot holding the same item (and tag) as the stack. */
    public boolean m_36063_(ItemStack stack) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (!s.m_41619_() && ItemStack.isSameItemSameTags(s, stack)) return true;
        }
        return false;
    }

    /** The first main slot with the same item that is not damaged, enchanted or renamed; -1 if none. */
    public int m_36043_(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = items.get(i);
            if (!s.m_41619_() && ItemStack.isSameItemSameTags(s, stack) && !s.isDamaged() && !s.isEnchanted() && !s.hasCustomHoverName()) return i;
        }
        return -1;
    }

    /** Adds the stack to matching stacks first, then to empty slots; the stack keeps what did not fit. */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack s = items.get(i);
            if (!s.m_41619_() && ItemStack.isSameItemSameTags(s, stack) && s.m_41613_() < s.getMaxStackSize()) {
                int move = Math.min(stack.m_41613_(), s.getMaxStackSize() - s.m_41613_());
                s.grow(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41620_(Math.min(stack.m_41613_(), stack.getMaxStackSize())));
            }
        }
        return stack.m_41619_();
    }

    /**
     * 37 slots here; Minecraft's has 41, armor at 36-39, off hand at 40.
     */
    @Override public int m_6643_() { return 37; }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_) && offhand.get(0).m_41619_(); }
    @Override public ItemStack m_8020_(int i) { return i == 36 ? offhand.get(0) : items.get(i); }
    @Override public void m_6836_(int i, ItemStack stack) { if (i == 36) offhand.set(0, stack); else items.set(i, stack); }

    @Override public ItemStack m_7407_(int i, int count) {
        ItemStack s = m_8020_(i);
        if (s.m_41619_()) return ItemStack.f_41583_;
        ItemStack taken = s.m_41620_(count);
        if (s.m_41619_()) m_6836_(i, ItemStack.f_41583_);
        return taken;
    }

    @Override public ItemStack m_8016_(int i) { ItemStack s = m_8020_(i); m_6836_(i, ItemStack.f_41583_); return s; }
    /**
     * Always true here; Minecraft requires the owner present and within 8 blocks.
     */
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { items.clear(); offhand.clear(); }
}
