/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid(false);
    public static final FlowingFluid f_76193_ = new FlowingFluid(true);
    public static final FlowingFluid f_76192_ = new FlowingFluid(false);
}
