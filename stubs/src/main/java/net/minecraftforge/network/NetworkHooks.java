/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    /** The server menu from the provider; the client builds its own menu from the position and shows its screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = player.nextContainerId();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        // Unlike Forge, this stub closes no menu that is already open and posts no open event.
        player.containerMenu = menu;
        Minecraft client = Minecraft.m_91087_();
        if (client.getServerPlayer() != player || client.f_91074_ == null) return;
        FriendlyByteBuf data = new FriendlyByteBuf();
        data.m_130064_(pos);
        AbstractContainerMenu clientMenu = menu.getType().create(id, client.f_91074_.m_150109_(), data);
        client.f_91074_.containerMenu = clientMenu;
        client.setScreen(MenuScreens.create(menu.getType(), clientMenu, client.f_91074_.m_150109_(), provider.m_5446_()));
    }
}
