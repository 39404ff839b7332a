/*
 * Runs a fuel-burning generator block entity with one item slot and a fuel counter capped at 100.
 * On the server, tick() raises two counters: every 10 ticks one fuel unit decays, and every 20
 * ticks consumeFuel turns one item from slot 0 into fuel. While fuelled, a matching block within
 * one block under cover counts down to an explosion, and during rain under open sky a random
 * lightning bolt can destroy the generator. Fuel changes are pushed to clients with
 * UpdateGeneratorPacket and a neighbour update. On the client, tick() only starts or stops a
 * GeneratorSound. The same NBT write and read serve saving, the update tag and the data packet.
 */
package com.galvevo.burningfurnace.blocks.blockentities;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.UpdateGeneratorPacket;
import com.galvevo.burningfurnace.sounds.GeneratorSound;
import com.galvevo.burningfurnace.util.Drop;
import com.galvevo.burningfurnace.util.generalutil.ItemStackHelper;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class GeneratorBlockEntity extends BlockEntity implements Container{
    /**
     * One slot; consumeFuel only ever reads index 0.
     */
    public final NonNullList<ItemStack> inventory = NonNullList.m_122780_(1, ItemStack.f_41583_);
    /**
     * Countdown in ticks per matched block position, starting at 110. It is not written to NBT, so
     * a pending countdown restarts after a reload.
     */
    private final Map<BlockPos, Integer> smokersToExplode = new HashMap<>();
    /**
     * Separate from the slot inventory: saved under "Item" and changed only through setItem.
     */
    private ItemStack item = ItemStack.f_41583_;
    private static final int MAX_FUEL = 100;
    private int currentFuel = 0;
    private int decayTickCount = 0;
    private int consumeTickCount = 0;
    /**
     * Not saved to NBT; kept for callers through its getter and setter.
     */
    private long lastSoundPlayedTick = -1;
    /**
     * Together with rainStartTick this detects the tick rain begins above the block; neither is
     * saved, so after a reload the first rainy tick counts as a new start.
     */
    private boolean wasRaining = false;
    /**
     * While true, consumeFuel takes no items.
     */
    private boolean isBeingDestroyed = false;
    private long rainStartTick = 0;
    /**
     * Null while unbound; written only when set.
     */
    private BlockPos boundFurnacePos = null;
    private GeneratorSound sound;
    public static final Component TITLE = Component.m_237115_("container.burningfurnace.generator");
    private final RandomSource random;

    public GeneratorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.GENERATOR.get(), pPos, pBlockState);
        this.random = RandomSource.m_216327_();
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128365_("Inventory", ItemStackHelper.saveAllItems(new CompoundTag(), inventory, false));
        compound.m_128365_("Item", item.m_41739_(new CompoundTag()));
        compound.m_128405_("CurrentFuel", currentFuel);
        if (boundFurnacePos != null) {
            // Stored as one packed long and unpacked again in the load method.
            compound.m_128356_("BoundFurnacePos", boundFurnacePos.m_121878_());
        }
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        ItemStackHelper.loadAllItems(compound.m_128469_("Inventory"), inventory);
        item = ItemStack.m_41712_(compound.m_128469_("Item"));
        // A missing key reads as 0, so an old save starts with no fuel.
        currentFuel = compound.m_128451_("CurrentFuel");
        // When the key is absent, boundFurnacePos keeps its current value instead of being reset
        // to null.
        if (compound.m_128441_("BoundFurnacePos")) {
            boundFurnacePos = BlockPos.m_122022_(compound.m_128454_("BoundFurnacePos"));
        }
    }

    @Override
    public CompoundTag m_5995_(){
        // The client gets the full saved state: inventory, item, fuel and bound position.
        CompoundTag nbtTag = new CompoundTag();
        this.m_183515_(nbtTag);
        return nbtTag;
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        super.onDataPacket(connection, pkt);
        CompoundTag tag = pkt.m_131708_();
        // A packet without a tag leaves the client state untouched.
        if (tag != null) {
            this.m_142466_(tag);
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries the tag built by the update-tag method above.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    @Override
    public int m_6643_() {
        return inventory.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : inventory) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return inventory.get(index);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack stack = m_8020_(index);
        // Compared by identity with the shared empty stack. Example: slot holds 5 and count is 3,
        // so 3 split off and 2 stay; with count 5 the whole stack is returned and the slot
        // emptied.
        if (stack != ItemStack.f_41583_) {
            if (stack.m_41613_() <= count) {
                m_6836_(index, ItemStack.f_41583_);
            } else {
                stack = stack.m_41620_(count);
                if (stack.m_41613_() == 0) {
                    m_6836_(index, ItemStack.f_41583_);
                }
            }
        }
        return stack;
    }

    @Override
    public ItemStack m_8016_(int index) {
        // Takes the whole stack without marking the entity changed.
        ItemStack stack = m_8020_(index);
        if (!stack.m_41619_()) {
            m_6836_(index, ItemStack.f_41583_);
        }
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        inventory.set(index, stack);
    }
    
    private void consumeFuel(){
        if (f_58857_ == null || isBeingDestroyed) {
            return;
        }
        ItemStack stack = m_8020_(0);
        // The item is taken only if its full value fits. Example: at 93 fuel, neither the 10-point
        // nor the 5-point item fits, so the stack waits until decay brings fuel to 90 or 95.
        if(stack.m_41720_() == Items.f_42403_ && ((MAX_FUEL - currentFuel) >= 10)){
            currentFuel += 10;
            stack.m_41774_(1);
            // Neighbours are told of the change, and m_6596_ marks the entity for saving.
            f_58857_.m_46672_(m_58899_(), m_58900_().m_60734_());
            m_6596_();
            if(!f_58857_.f_46443_){
                PacketHandler.sendToAll(new UpdateGeneratorPacket(this.m_58899_(), currentFuel));
            }
        } else if(stack.m_41720_() == PowderAndFuelItems.BURNED_FOOD_POWDER.get() && ((MAX_FUEL - currentFuel) >= 5)){
            currentFuel += 5;
            stack.m_41774_(1);
            f_58857_.m_46672_(m_58899_(), m_58900_().m_60734_());
            m_6596_();
            if (!f_58857_.f_46443_){
                PacketHandler.sendToAll(new UpdateGeneratorPacket(this.m_58899_(), currentFuel));
            }
        }
    }

    /**
     * Sets fuel as given, with no clamp to 0..MAX_FUEL and no save mark.
     */
    public void setCurrentFuel(int fuel){
        currentFuel = fuel;
        if (f_58857_ != null){
            f_58857_.m_46672_(m_58899_(), m_58900_().m_60734_());
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        inventory.clear();
    }

    public void tick() {
        if(f_58857_ == null) return;
        // Clients only manage sound; all fuel, weather and explosion logic runs on the server.
        if (f_58857_.f_46443_) {
            handleSound();
        }else {
            decayTickCount++;
            consumeTickCount++;

            BlockPos abovePos = m_58899_().m_7494_();
            // Wraps the level time into 0..1, e.g. 30000 gives 6000 / 24000 = 0.25.
            double dayFraction = (f_58857_.m_46467_() % 24000) / 24000.0; // Calcular la fracción del día
            handleLightningStrikeChance(abovePos, dayFraction);
            handleFuelDecay();
            handleFuelConsumption();
            if (hasFuel()) {
                handleSmokerExplosion();
            }
        }
    }

    private void handleLightningStrikeChance(BlockPos abovePos, double dayFraction) {
        if(f_58857_ == null) return;
        // The per-tick chance runs linearly from start to end across the fraction. Example:
        // fuelled at 0.5 gives 0.001 + 0.007 * 0.5 = 0.0045.
        double startChance = hasFuel() ? 0.001 : 0.00001;
        double endChance = hasFuel() ? 0.008 : 0.00008;
        double lightningChance = startChance + (endChance - startChance) * dayFraction;
    
        boolean isCurrentlyRaining = f_58857_.m_46758_(abovePos);
    
        // Records the tick rain begins, so the extra chance below grows with how long it has
        // rained.
        if (isCurrentlyRaining && !wasRaining) {
            rainStartTick = f_58857_.m_46467_();
        }
    
        wasRaining = isCurrentlyRaining;
    
        if (isCurrentlyRaining) {
            // Adds up to 0.05, wrapping every 24000 ticks; 12000 ticks into rain adds 0.025.
            double rainFraction = ((f_58857_.m_46467_() - rainStartTick) % 24000) / 24000.0;
            lightningChance += 0.05 * rainFraction;
        }
    
        // A strike needs open sky and rain at the position above the block, plus a random roll
        // under the chance.
        if (f_58857_.m_45527_(abovePos) && isCurrentlyRaining && random.m_188500_() < lightningChance) {
            LightningBolt lightning = EntityType.f_20465_.m_20615_(f_58857_);
            if (lightning != null) {
                lightning.m_20219_(Vec3.m_82512_(abovePos));
                f_58857_.m_7967_(lightning);
                // The bolt is spawned above first, then the generator is destroyed by
                // handleLightningStrike.
                handleLightningStrike();
            }
        }
    }

    private void handleFuelDecay() {
        if (f_58857_ == null) return;
        // Loses one unit per 10 ticks, so a full 100 drains in 1000 ticks with no intake. A packet
        // is still sent when fuel is already 0.
        if (decayTickCount >= 10) {
            currentFuel = Math.max(0, currentFuel - 1);
            f_58857_.m_46672_(m_58899_(), m_58900_().m_60734_());
            m_6596_();
            PacketHandler.sendToAll(new UpdateGeneratorPacket(this.m_58899_(), currentFuel));
            decayTickCount = 0;
        }
    }

    private void handleFuelConsumption() {
        // At most one item per 20 ticks, so intake tops out at 10 fuel against 2 lost to decay
        // over the same 20 ticks.
        if (consumeTickCount >= 20) {
            consumeFuel();
            consumeTickCount = 0;
        }
    }

    private void handleSmokerExplosion() {
        if (f_58857_ == null) return;
        BlockPos smokerPos = getNearbySmoker(f_58857_, m_58899_());
        // All three must hold: a matching block in the 3x3x3 cube, the config flag on, and a solid
        // block one to three above it.
        if (smokerPos != null && ModConfiguration.EXPLOSIVE_SMOKER.get() && isSolidAbove(f_58857_, smokerPos, 1, 3)) {
            // The counter starts at 110 and drops once per fuelled tick. A sound plays at 100, 80,
            // 60, 40 and 20, and the explosion comes at 0. When fuel runs out this method is not
            // called, so the count pauses rather than resets.
            smokersToExplode.putIfAbsent(smokerPos, 110);
            int newValue = smokersToExplode.get(smokerPos) - 1;
            smokersToExplode.put(smokerPos, newValue);
            if (newValue <= 0) {
                // The generator is removed before the power-7 explosion at the matched block,
                // which is then set to air.
                removeGenerator(m_58899_());
                f_58857_.m_46511_(null, smokerPos.m_123341_(), smokerPos.m_123342_(), smokerPos.m_123343_(), 7.0F, Explosion.BlockInteraction.BREAK);
                f_58857_.m_7731_(smokerPos, Blocks.f_50016_.m_49966_(), 3);
                smokersToExplode.remove(smokerPos);
            } else if (newValue % 20 == 0) {
                f_58857_.m_5594_(null, smokerPos, SoundEvents.f_12637_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        } else {
            // Any failed condition drops the countdown, so it restarts at 110 later.
            smokersToExplode.remove(smokerPos);
        }
    }

    /**
     * Destroys the generator without drops, then makes a power 3 explosion. It then places 7 fires
     * on random air blocks above non-air blocks within 4 blocks on each axis. Each fire gets one
     * try per spot of that 9x9x9 cube, and is left out when no try finds such a spot.
     */
    private void handleLightningStrike() {
        if(f_58857_ == null) return;
        f_58857_.m_46961_(m_58899_(), false); // Remove the generator
        f_58857_.m_46511_(null, m_58899_().m_123341_(), m_58899_().m_123342_(), m_58899_().m_123343_(), 3.0F, Explosion.BlockInteraction.BREAK);
    
        int range = 4;
        int flameCount = 7;
        for (int i = 0; i < flameCount; i++) {
            boolean isFirePlaced = false;
            for (int tries = 0; !isFirePlaced && tries < 729; tries++) {
                // Each offset lies in -4..4, giving the 9x9x9 cube around the generator.
                int x = random.m_188503_(2 * range + 1) - range;
                int y = random.m_188503_(2 * range + 1) - range;
                int z = random.m_188503_(2 * range + 1) - range;
                BlockPos firePos = m_58899_().m_7918_(x, y, z);
                if (!f_58857_.m_46859_(firePos)) {
                    BlockPos aboveFirePos = firePos.m_7494_();
                    if (f_58857_.m_46859_(aboveFirePos)) {
                        f_58857_.m_46597_(aboveFirePos, Blocks.f_50083_.m_49966_());
                        isFirePlaced = true;
                    }
                }
            }
        }

    }
    private void removeGenerator(BlockPos pos) {
        if (f_58857_ != null) {
            // Flag 3 updates neighbours and sends the change to clients.
            f_58857_.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private BlockPos getNearbySmoker(Level world, BlockPos pos) {
        // Scans the 27 positions around and including this one, returning the first match found.
        for (BlockPos nearbyPos : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            BlockState state = world.m_8055_(nearbyPos);
            if (state.m_60734_() == Blocks.f_50619_) {
                return nearbyPos;
            }
        }
        return null;
    }

    private boolean isSolidAbove(Level world, BlockPos pos, int min, int max) {
        for (int i = min; i <= max; i++) {
            // True as soon as any block from min to max above reports solid material.
            if (world.m_8055_(pos.m_6630_(i)).m_60767_().m_76333_()) {
                return true;
            }
        }
        return false;
    }
    public void onBlockDestroyed() {
        // Drops only on the server and only when the slot holds items. The clear that follows
        // stops a second call from dropping them again.
        if (f_58857_ != null && !f_58857_.f_46443_ && !m_7983_()) {
            Drop.dropInventoryItems(f_58857_, m_58899_(), this);
            m_6211_();
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void handleSound(){
        // The null check stops a second sound from starting; the reference is dropped once fuel
        // reaches 0, so the next refuel starts a new one.
        if(hasFuel() && sound == null){
            sound = new GeneratorSound(this, this.random);
            Minecraft.m_91087_().m_91106_().m_120367_(sound);
        } else if(!hasFuel() && sound != null){
            Minecraft.m_91087_().m_91106_().m_120399_(sound);
            sound = null;
        }
    }

    /// Setters And Getters

    public void setItem(ItemStack item) {
        this.item = item;
        // Marks the entity changed so the new item is saved.
        this.m_6596_();
    }

    public BlockPos getBoundFurnacePos() {
        return boundFurnacePos;
    }

    public void setBoundFurnacePos(BlockPos pos) {
        this.boundFurnacePos = pos;
        this.m_6596_();
    }

    public ItemStack getItem(){
        return item;
    }

    public void setBeingDestroyed(boolean value) {
        this.isBeingDestroyed = value;
    }

    public void setLastSoundPlayedTick(long lastSoundPlayedTick){
        this.lastSoundPlayedTick = lastSoundPlayedTick;
    }

    public long getLastSoundPlayedTick(){
        return lastSoundPlayedTick;
    }

    public boolean hasFuel(){
        return currentFuel > 0;
    }

    public int getCurrentFuel(){
        return currentFuel;
    }

    public int getMaxFuel(){
        return MAX_FUEL;
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }

}
