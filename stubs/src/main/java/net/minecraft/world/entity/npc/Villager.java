/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.npc;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Villager extends AgeableMob implements Merchant {
    private VillagerData villagerData;
    private List<MerchantOffer> offers;
    private int offersLevel;
    private Player tradingPlayer;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        m_34375_(new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1));
    }

    public VillagerData m_7141_() { return villagerData; }

    public void m_34375_(VillagerData data) {
        if (villagerData != null && villagerData.m_35571_() != data.m_35571_()) offers = null;
        villagerData = data;
    }

    public Player getTradingPlayer() { return tradingPlayer; }
    public void setTradingPlayer(Player player) { tradingPlayer = player; }

    /** Two listings per level, up to the villager's level, from its profession's trade lists. */
    @Override
    public List<MerchantOffer> getOffers() {
        if (offers == null) { offers = new ArrayList<>(); offersLevel = 0; }
        while (offersLevel < villagerData.getLevel()) {
            offersLevel++;
            List<VillagerTrades.ItemListing> listings = new ArrayList<>(
                    VillagerTrades.TRADES.getOrDefault(villagerData.m_35571_(), java.util.Map.of()).getOrDefault(offersLevel, List.of()));
            for (int i = 0; i < 2 && !listings.isEmpty(); i++) {
                MerchantOffer offer = listings.remove(f_19853_.f_46441_.m_188503_(listings.size())).getOffer(this, f_19853_.f_46441_);
                if (offer != null) offers.add(offer);
            }
        }
        return offers;
    }

    /** Right-click: a villager with offers trades with the player (a merchant menu on the server, a screen on the client). */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // With no offers this stub passes, where Minecraft shakes the villager's head and returns
        // a success; baby, sneaking and already-trading checks are also absent.
        if (getOffers().isEmpty()) return InteractionResult.PASS;
        if (!f_19853_.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            setTradingPlayer(player);
            serverPlayer.openMerchant(this);
        }
        return InteractionResult.m_19078_(f_19853_.f_46443_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Minecraft saves profession, level and type together under one VillagerData tag; this
        // stub writes separate Profession and Level entries and no type.
        tag.putString("Profession", String.valueOf(ForgeRegistries.VILLAGER_PROFESSIONS.getKey(villagerData.m_35571_())));
        tag.m_128405_("Level", villagerData.getLevel());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        VillagerProfession p = ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation(tag.getString("Profession")));
        if (p != null) m_34375_(new VillagerData(villagerData.getType(), p, tag.m_128451_("Level")));
    }
}
