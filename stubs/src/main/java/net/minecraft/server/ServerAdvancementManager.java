/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.DataResources;

/** Advancements read from data/<ns>/advancements/*.json on the classpath. */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        DataResources.forEach("advancements", (id, text) -> {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            // Keeps only the criteria names; parent, rewards and requirements are dropped, unlike
            // Minecraft.
            advancements.put(id, new Advancement(id, new ArrayList<>(json.getAsJsonObject("criteria").keySet())));
        });
    }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
