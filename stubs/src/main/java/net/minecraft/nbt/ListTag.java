/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Mixed element types pass unchecked.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte m_7060_() { return f_178202_; }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : this) copy.add(t.m_6426_());
        return copy;
    }
}
