/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.core;

import java.util.function.Supplier;

/** A reference to a registered value. */
public interface Holder<T> extends Supplier<T> {
}
