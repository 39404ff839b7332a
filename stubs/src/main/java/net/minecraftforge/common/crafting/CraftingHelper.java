/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.common.crafting;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class CraftingHelper {
    private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new HashMap<>();

    public static <T extends ICondition> IConditionSerializer<T> register(IConditionSerializer<T> serializer) {
        ResourceLocation key = serializer.getID();
        if (CONDITIONS.containsKey(key)) throw new IllegalStateException("Duplicate recipe condition serializer: " + key);
        CONDITIONS.put(key, serializer);
        return serializer;
    }

    /** Host: the registered serializer for an id, or null. */
    public static IConditionSerializer<?> getConditionSerializer(ResourceLocation id) { return CONDITIONS.get(id); }

    public static ICondition getCondition(JsonObject json) {
        // A missing "type" field fails here with NullPointerException; Forge reads it with a check
        // that throws JsonSyntaxException.
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        IConditionSerializer<?> serializer = CONDITIONS.get(type);
        // Forge throws JsonSyntaxException here instead.
        if (serializer == null) throw new IllegalStateException("Unknown condition type: " + type);
        return serializer.read(json);
    }
}
