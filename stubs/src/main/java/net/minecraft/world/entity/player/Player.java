/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    public record Message(Component component, boolean actionBar) {}

    private final Inventory f_36093_ = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private boolean creative;
    /** Host records: messages shown to the player and containers opened. */
    public final List<Message> messages = new ArrayList<>();
    public final List<Object> openedContainers = new ArrayList<>();
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory m_150109_() { return f_36093_; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public FoodData getFoodData() { return foodData; }
    public boolean m_7500_() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    public boolean m_36356_(ItemStack stack) { return f_36093_.add(stack); }
    public void m_5661_(Component message, boolean actionBar) { messages.add(new Message(message, actionBar)); }
    public void openContainer(Object container) { openedContainers.add(container); }

    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? f_36093_.getSelected() : f_36093_.offhand.get(0);
    }

    @Override public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) f_36093_.items.set(f_36093_.selected, stack); else f_36093_.offhand.set(0, stack);
    }

    /** Creative players take no damage. */
    @Override public boolean m_6469_(DamageSource source, float amount) { return !creative && super.m_6469_(source, amount); }

    /** Host: eating a food item applies its hunger, saturation and (by chance) its effects. */
    public ItemStack eat(ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties();
        if (food == null) return stack;
        foodData.eat(food.getNutrition(), food.getSaturationModifier());
        for (FoodProperties.PossibleEffect e : food.getEffects()) {
            // Effects roll on either side here, while Minecraft adds food effects only on the
            // server and also plays eating sounds.
            if (f_19853_.f_46441_.m_188501_() < e.probability()) {
                MobEffectInstance i = e.effect();
                m_7292_(new MobEffectInstance(i.getEffect(), i.m_19557_(), i.getAmplifier()));
            }
        }
        if (!creative) stack.m_41774_(1);
        return stack;
    }

    /** Host: drops a stack in front of the player, as pressing the drop key does. */
    public ItemEntity drop(ItemStack stack) {
        // Minecraft spawns dropped items 0.3 below eye height and throws them forward; here the
        // offset is a fixed 1.3 and the item gets no motion.
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        item.m_32010_(40);
        f_19853_.m_7967_(item);
        return item;
    }

    /** The player's tick: START event, effects and movement, END event. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        // Minecraft ticks cooldowns after the living-entity tick and also ticks food data, which
        // this stub never does.
        cooldowns.tick();
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
