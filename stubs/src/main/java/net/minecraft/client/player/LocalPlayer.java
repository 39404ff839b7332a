/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(level); }

    /** Host: the client half of a right-click on a block; a cancelled click never reaches the server. */
    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos, face))) return InteractionResult.FAIL;
        // Calls the server player directly; Minecraft sends a packet instead.
        return net.minecraft.client.Minecraft.m_91087_().getServerPlayer().useItemOn(pos, face, hand);
    }
}
