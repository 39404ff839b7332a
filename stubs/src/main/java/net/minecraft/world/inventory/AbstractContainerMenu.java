/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);

    /** Moves the stack into slots [start, end): onto equal stacks first, then into empty slots that accept it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.m_7993_();
                if (pass == 0 && !in.m_41619_() && ItemStack.isSameItemSameTags(in, stack)) {
                    int move = Math.min(stack.m_41613_(), slot.getMaxStackSize(in) - in.m_41613_());
                    if (move > 0) { in.grow(move); stack.m_41774_(move); slot.m_6654_(); moved = true; }
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    // This stub keeps filling further empty slots until the stack is used up,
                    // while the library stops after the first empty slot it fills.
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
