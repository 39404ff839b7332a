/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    Collection<V> getValues();
    int getID(V value);
    V getValue(int id);
    /** Host: adds an entry (vanilla bootstrap and the registry events). */
    void register(ResourceLocation key, V value);
}
