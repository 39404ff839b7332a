/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.resources.ResourceLocation;

/** A kind of generated structure, named by its id. */
public class Structure {
    public Structure(ResourceLocation id) { }
}
