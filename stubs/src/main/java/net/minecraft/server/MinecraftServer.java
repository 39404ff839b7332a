/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** One overworld; recipes and advancements are read from data when the server starts. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer() { this(RandomSource.m_216327_()); }
    public MinecraftServer(RandomSource levelRandom) { overworld = new ServerLevel(this, levelRandom); }

    public ServerLevel overworld() { return overworld; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public ServerAdvancementManager m_129889_() { return advancements; }

    /** Host: a player joins, standing at the given position in the overworld. */
    public ServerPlayer addPlayer(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld);
        player.m_6034_(x, y, z);
        overworld.m_7967_(player);
        return player;
    }

    /** Host: one server tick. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void tickServer(int ticks) { for (int i = 0; i < ticks; i++) tickServer(); }
}
