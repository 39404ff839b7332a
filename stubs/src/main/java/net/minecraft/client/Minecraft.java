/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** The one client: its level and player once connected, the crosshair target, the open screen, colours and sounds. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public HitResult f_91077_;
    public Screen screen;
    public final Font font = new Font();
    private final ItemColors itemColors = new ItemColors();
    private final SoundManager soundManager = new SoundManager();
    private ServerPlayer serverPlayer;
    /** Host record: packets that reached this client, in order. */
    public final List<Object> receivedPackets = new ArrayList<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public ItemColors getItemColors() { return itemColors; }
    public SoundManager m_91106_() { return soundManager; }
    public ServerPlayer getServerPlayer() { return serverPlayer; }

    /** Host: connects as the given server player; the client level mirrors that player's level. */
    public void joinServer(ServerPlayer player) {
        serverPlayer = player;
        f_91073_ = new ClientLevel(player.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_);
        f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        f_91073_.m_7967_(f_91074_);
    }

    /** Host: disconnects; the client has no level and no player again. */
    public void disconnect() {
        serverPlayer = null; f_91073_ = null; f_91074_ = null; f_91077_ = null; screen = null;
        receivedPackets.clear();
        soundManager.stopAll();
    }

    /** Opens a screen; ScreenEvent.Opening may replace or cancel it. */
    public void setScreen(Screen newScreen) {
        if (newScreen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(newScreen);
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            newScreen = event.getNewScreen();
        }
        // The old screen is replaced without a removed call, which Minecraft makes first.
        screen = newScreen;
        // The size is fixed at 400 by 300 here; Minecraft uses the window's scaled GUI size.
        if (screen != null) screen.init(this, 400, 300);
    }

    public void openMerchantScreen(int id, Merchant merchant) {
        MerchantMenu menu = new MerchantMenu(id, f_91074_.m_150109_(), merchant);
        f_91074_.containerMenu = menu;
        setScreen(new MerchantScreen(menu, f_91074_.m_150109_(), Component.m_237113_("Trading")));
    }

    /** Host: one client tick (client-level tickers, game time from the server, tickable sounds). */
    public void tick() {
        if (f_91073_ == null) return;
        f_91073_.setGameTime(serverPlayer.m_9236_().m_46467_());
        f_91073_.tickContents();
        soundManager.tick();
    }
}
