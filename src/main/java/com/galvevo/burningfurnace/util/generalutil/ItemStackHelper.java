package com.galvevo.burningfurnace.util.generalutil;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHelper {

    /**
     * Writes the non-empty stacks as an "Items" list, each with its "Slot" byte. The list is left
     * out when it is empty, unless saveEmpty is true.
     */
    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> list, boolean saveEmpty) {
        ListTag listTag = new ListTag();

        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = list.get(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                // Slots are stored as a byte, which fits 0 to 255 when loadAllItems reads it back
                // unsigned.
                itemTag.m_128344_("Slot", (byte) i);
                stack.m_41739_(itemTag);
                listTag.add(itemTag);
            }
        }

        if (!listTag.isEmpty() || saveEmpty) {
            tag.m_128365_("Items", listTag);
        }
        return tag;
    }

    /**
     * Puts each saved stack back into its slot. Slots outside the list are skipped; slots not in
     * the tag keep what they hold.
     */
    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> list) {
        // A missing Items list reads as empty, so the list is left exactly as it was.
        ListTag listTag = tag.m_128437_("Items", 10); // 10 = Tag.TAG_COMPOUND

        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag itemTag = listTag.m_128728_(i);
            int slot = itemTag.m_128445_("Slot") & 255; // The byte is read unsigned
            if (slot < list.size()) {
                list.set(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }
}
