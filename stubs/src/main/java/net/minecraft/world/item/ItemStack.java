/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void grow(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, count);
        ItemStack split = m_41777_();
        split.count = taken;
        count -= taken;
        return split;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    // ---- damage ----
    public boolean m_41763_() { return !m_41619_() && item.getMaxDamage() > 0; }
    public int m_41773_() { return damage; }
    /**
     * Damage sits in a field here, while the library keeps it in the tag, so stacks that differ
     * only in damage still pass isSameItemSameTags.
     */
    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }
    public boolean isDamaged() { return m_41763_() && damage > 0; }
    public int getMaxDamage() { return m_41720_().getMaxDamage(); }

    /** Adds damage; true when the item is worn out. */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        // Random and player go unused here: the library lets Unbreaking cancel some damage, treats
        // a tag marked Unbreakable as not damageable, and reports wear to advancements.
        if (!m_41763_() || amount <= 0) return false;
        m_41721_(damage + amount);
        return damage >= getMaxDamage();
    }

    /** Damages the item unless its holder is a creative player; a worn-out item breaks (callback, count down, damage reset). */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.f_19853_.f_46443_ || (entity instanceof Player p && p.m_7500_())) return;
        if (!m_41763_()) return;
        if (m_220157_(amount, entity.f_19853_.f_46441_, entity instanceof ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // ---- tag ----
    public CompoundTag getTag() { return tag; }
    public CompoundTag getOrCreateTag() { if (tag == null) tag = new CompoundTag(); return tag; }
    public boolean isEnchanted() { return tag != null && (tag.m_128441_("Enchantments") || tag.m_128441_("StoredEnchantments")); }
    /**
     * Any display entry counts here; the library also needs a Name inside it.
     */
    public boolean hasCustomHoverName() { return tag != null && tag.m_128441_("display"); }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    // ---- saving ----
    public CompoundTag m_41739_(CompoundTag out) {
        out.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        out.m_128344_("Count", (byte) m_41613_());
        if (damage > 0) out.m_128405_("Damage", damage);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.getString("id").isEmpty() ? "air" : in.getString("id")));
        if (item == null || item == Items.AIR) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        stack.damage = in.m_128451_("Damage");
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag");
        return stack;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
