/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    FlowingFluid(boolean source) { super(source); }
}
