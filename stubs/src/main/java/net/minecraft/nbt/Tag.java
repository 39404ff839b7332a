/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.nbt;

/** A value in a save tree. Ids: 1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound. */
public interface Tag {
    byte f_178202_ = 9;
    byte f_178203_ = 10;

    byte m_7060_();

    Tag m_6426_();
}
