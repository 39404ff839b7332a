/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    public static final CreativeModeTab f_40755_ = new CreativeModeTab("food") {
        // Air here; Minecraft's food tab shows an apple.
        @Override public ItemStack m_6976_() { return new ItemStack(Items.AIR); }
    };

    public CreativeModeTab(String label) { }
    public abstract ItemStack m_6976_();
}
