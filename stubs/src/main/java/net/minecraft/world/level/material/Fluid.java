/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.material;

public class Fluid {
    private final boolean source;
    Fluid(boolean source) { this.source = source; }
    public boolean isSource() { return source; }
}
