/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        item = stack;
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { item = stack; }
    public int m_32059_() { return age; }
    public void m_32010_(int delay) { pickupDelay = delay; }
    public int getPickupDelay() { return pickupDelay; }

    /** A player touching the item takes it once the pickup delay is over. */
    @Override
    public void m_6123_(Player player) {
        if (f_19853_.f_46443_ || pickupDelay > 0 || item.m_41619_()) return;
        if (player.m_36356_(item) || item.m_41619_()) m_142687_(RemovalReason.DISCARDED);
    }

    @Override
    public void tick() {
        super.tick();
        // Unlike Minecraft, which discards items after 6000 ticks by default, age never removes
        // the item here.
        age++;
        // Minecraft's endless delay is 32767, not Integer.MAX_VALUE.
        if (pickupDelay > 0 && pickupDelay != Integer.MAX_VALUE) pickupDelay--;
        if (item.m_41619_()) m_142687_(RemovalReason.DISCARDED);
    }
}
