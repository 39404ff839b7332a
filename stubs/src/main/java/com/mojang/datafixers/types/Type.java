/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package com.mojang.datafixers.types;

/** A data-fixer type; the mod only ever passes null. */
public abstract class Type<A> {
}
