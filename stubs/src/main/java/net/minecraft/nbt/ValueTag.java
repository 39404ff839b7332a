/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.nbt;

/** Holds one plain value (number or string) under its tag id. */
public record ValueTag(byte m_7060_, Object value) implements Tag {
    @Override public Tag m_6426_() { return this; }
}
