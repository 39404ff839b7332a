/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private int containerCounter;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level) { super(level); this.server = server; }

    @Override public ServerLevel m_9236_() { return (ServerLevel) f_19853_; }
    @Override public MinecraftServer m_20194_() { return server; }
    public PlayerAdvancements m_8960_() { return advancements; }
    public int nextContainerId() { return containerCounter = containerCounter % 100 + 1; }

    /** Host: a right-click on a block face (see ServerPlayerGameMode). */
    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        return gameMode.useItemOn(m_9236_(), m_21120_(hand), hand, new BlockHitResult(pos, face));
    }

    /** Host: a right-click on an entity; the client's crosshair names it. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        Minecraft client = Minecraft.m_91087_();
        if (client.getServerPlayer() == this) client.f_91077_ = new EntityHitResult(entity);
        return entity.interact(this, hand);
    }

    /** Trading: the merchant menu on the server, the merchant screen on the connected client. */
    public void openMerchant(Merchant merchant) {
        int id = nextContainerId();
        containerMenu = new MerchantMenu(id, m_150109_(), merchant);
        Minecraft client = Minecraft.m_91087_();
        if (client.getServerPlayer() == this && client.f_91074_ != null) client.openMerchantScreen(id, merchant);
    }
}
