/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text, boolean translatable) { this.text = text; }

    @Override public String getString() { return text; }
    @Override public String toString() { return text; }
}
