/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.IdentityHashMap;
import net.minecraft.resources.ResourceLocation;

/** Keys to values both ways, with a numeric id per entry in registration order. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private final List<V> byId = new ArrayList<>();

    public ForgeRegistry(String name) { this.name = new ResourceLocation(name); }

    /**
     * An unknown key gives null here; Forge's defaulted registries, such as blocks and items, give
     * their default, air.
     */
    @Override public V getValue(ResourceLocation key) { return byKey.get(key); }
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public Collection<V> getValues() { return byKey.values(); }
    @Override public int getID(V value) { return byId.indexOf(value); }
    @Override public V getValue(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }

    @Override public void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration of " + key + " in " + name);
        byKey.put(key, value);
        keys.put(value, key);
        byId.add(value);
    }
}
