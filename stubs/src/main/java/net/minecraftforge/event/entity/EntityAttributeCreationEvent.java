/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // Checks this event's own map only; Forge throws when the game already holds default
        // attributes for the type.
        if (map.containsKey(type)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
        map.put(type, supplier);
    }

    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getMap() { return map; }
}
