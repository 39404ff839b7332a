/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.attributes;

/** An entity's attribute values, read from its type's supplier. */
public class AttributeMap {
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    /**
     * Values here can't change per entity, unlike Minecraft's modifiable instances.
     */
    public double getValue(Attribute attribute) { return supplier.getValue(attribute); }
}
