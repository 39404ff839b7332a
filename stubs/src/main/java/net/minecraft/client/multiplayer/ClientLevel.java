/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;

/** The client's copy of a server level: its blocks and block entities follow the server's. */
public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(true, new LegacyRandomSource(42));
        this.server = server;
        // Copies every server block at once; Minecraft fills the client level from chunk packets.
        for (BlockPos pos : server.blockPositions()) mirror(server, pos);
        gameTime = server.m_46467_();
    }

    /** Copies the server's block at pos; a new client block entity gets the server one's update tag. */
    public void mirror(Level from, BlockPos pos) {
        BlockState state = from.m_8055_(pos);
        BlockEntity old = m_7702_(pos);
        m_7731_(pos, state, 0);
        BlockEntity serverBe = from.m_7702_(pos);
        BlockEntity be = m_7702_(pos);
        if (serverBe != null && be != null && be != old) be.handleUpdateTag(serverBe.m_5995_());
    }

    @Override public RecipeManager m_7465_() { return server.m_7465_(); }
}
