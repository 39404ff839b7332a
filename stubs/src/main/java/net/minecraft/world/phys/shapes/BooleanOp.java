/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
    OR;
    public static final BooleanOp f_82695_ = OR;
}
