/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");

    private final String name;

    public RenderType(String name) { this.name = name; }

    public static RenderType m_110463_() { return CUTOUT; }
    @Override public String toString() { return name; }
}
