/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, RandomSource random) { super(false, random); this.server = server; }

    public MinecraftServer getServer() { return server; }
    @Override public RecipeManager m_7465_() { return server.getRecipeManager(); }

    /**
     * Returns count and ignores speed; Minecraft's returns the number of players the particles
     * were sent to.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new ParticleRecord(options, x, y, z, dx, dy, dz, count));
        return count;
    }

    /** The connected client sees every block change. */
    @Override
    protected void onBlockChanged(BlockPos pos, BlockState old, BlockState state) {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91073_ != null && client.getServerPlayer() != null && client.getServerPlayer().f_19853_ == this) client.f_91073_.mirror(this, pos);
    }

    /** Host: a chunk of this level loads (ChunkEvent.Load). */
    public void loadChunk(int chunkX, int chunkZ, boolean newChunk) {
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(m_6325_(chunkX, chunkZ), this, newChunk));
    }

    /** Host: one level tick (tick events around block entities and entities), then game time + 1. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        tickContents();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        gameTime++;
    }
}
