/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid) {
    public static final FluidState EMPTY = new FluidState(Fluids.EMPTY);

    public Fluid m_76152_() { return fluid; }
    public boolean m_76178_() { return fluid == Fluids.EMPTY; }
    public boolean m_76170_() { return fluid.isSource(); }
}
