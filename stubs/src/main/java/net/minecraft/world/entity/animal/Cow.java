/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.animal;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A cow drops one raw beef. */
public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }

    /**
     * One raw beef always; Minecraft drops 1-3 beef and leather.
     */
    @Override protected List<ItemStack> getDeathDrops() {
        return List.of(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("beef"))));
    }
}
