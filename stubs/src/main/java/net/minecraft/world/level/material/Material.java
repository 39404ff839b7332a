/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.material;

public class Material {
    public static final Material AIR = new Material(false, true);
    public static final Material STONE = new Material(true, false);
    public static final Material DIRT = new Material(true, false);
    public static final Material f_76320_ = new Material(true, false);
    public static final Material WOOD = f_76320_;
    public static final Material WATER = new Material(false, true);
    public static final Material FIRE = new Material(false, true);
    public static final Material DECORATION = new Material(false, false);
    public static final Material f_76300_ = new Material(false, false);
    public static final Material f_76302_ = new Material(false, true);
    public static final Material f_76280_ = new Material(true, false);

    private final boolean solid, replaceable;

    /**
     * Only the solid and replaceable flags are kept, unlike Minecraft's Material, which also has
     * colour, liquid, flammability and push flags.
     */
    public Material(boolean solid, boolean replaceable) { this.solid = solid; this.replaceable = replaceable; }

    public boolean m_76333_() { return solid; }
    public boolean m_76336_() { return replaceable; }
}
