/*
 * Defines a villager subclass that GeckoLib animates and that always keeps the MINER profession,
 * with its own goal list and attributes. Each constructed instance joins the static miners list
 * and leaves it on removal, when it also decrements the per-room counter in MinerVillagerSpawn.
 * That counter is found by the room box given through setRoomBoundingBox. The last torch position
 * is saved to NBT as a packed long and read back on load, and the animation predicate picks a
 * looping walk or idle clip.
 */
package com.galvevo.burningfurnace.entity.minervillager;

import com.galvevo.burningfurnace.entity.minervillager.proprities.MinerVillagerSpawn;
import com.galvevo.burningfurnace.entity.minervillager.proprities.goals.PlaceTorchOnWallGoal;
import com.galvevo.burningfurnace.entity.profession.ModVillagers;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.util.villagerutil.IMinerVillagerLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class MinerVillagerEntity extends Villager implements IAnimatable, IMinerVillagerLogic {
    /**
     * One factory per instance, handed to GeckoLib through getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Shared by all instances through a synchronized list. Entries join in the constructor, so
     * every constructed miner is listed until removal, and iterating still needs a manual lock on
     * the list.
     */
    public static List<MinerVillagerEntity> miners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Stays null until something assigns it, and a null value is simply left out when saving.
     */
    public BlockPos lastTorchPos;

    // The bounding box of the room where the miner was spawned
    private BoundingBox roomBoundingBox;

    // Define an Ingredient for items that can tempt the mob
    private static final Ingredient TEMPTATION_ITEMS = Ingredient.m_43929_(PowderAndFuelItems.BURNED_FOOD_POWDER.get(), PowderAndFuelItems.MOLTEN_FOOD_WASTE.get());

    public MinerVillagerEntity(EntityType<? extends Villager> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        miners.add(this);
    }

    /**
     * The box must be set before removal for the room counter to be decremented, since removal
     * looks the counter up by this box.
     */
    public void setRoomBoundingBox(BoundingBox boundingBox) {
        this.roomBoundingBox = boundingBox;
    }

   @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // The vanilla removal runs first, then the miner leaves the list.
        super.m_142687_(reason);
        miners.remove(this);
        AtomicInteger minerCount = MinerVillagerSpawn.minerCountPerRoom.get(this.roomBoundingBox);
        // When no counter exists for this room box, nothing is decremented.
        if (minerCount != null) {
            minerCount.decrementAndGet();
        }
    }

    public boolean m_35506_() {
        return false;
    }

    /**
     * Starts from the base mob attributes and sets Attributes.f_22276_ to 45 and
     * Attributes.f_22279_ to 0.4; ModEntityAttributes finishes this builder and registers it for
     * the entity type.
     */
    public static AttributeSupplier.Builder setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 45.0D)
                .m_22268_(Attributes.f_22279_, 0.4D);
    }

    @Override
    public void m_34375_(VillagerData villagerData) {
        // Incoming data with any other profession is passed through m_35565_ with MINER before
        // being stored, so the stored profession is always MINER.
        if (villagerData.m_35571_() != ModVillagers.MINER.get()){
            super.m_34375_(villagerData.m_35565_(ModVillagers.MINER.get()));
        } else {
            super.m_34375_(villagerData);
        }
    }

    @Override
    public boolean CustomInitBrain() {
        return true;
    }

    /**
     * Lower numbers take precedence in the goal selector. Trading and looking at the trading
     * player share 2, and torch placing shares 4 with random strolling.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 0.6));
        this.f_21345_.m_25352_(2, new TradeWithPlayerGoal(this));
        this.f_21345_.m_25352_(2, new LookAtTradingPlayerGoal(this));
        // The miner follows players holding burned food powder or molten food waste at speed 0.4.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 0.4D, TEMPTATION_ITEMS, false));
        this.f_21345_.m_25352_(4, new PlaceTorchOnWallGoal(this));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.4));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.5));
    }

    /**
     * Adds 3 to a random draw from the level's random source bounded by 3.
     */
    public int m_213860_() {
        return 3 + this.f_19853_.f_46441_.m_188503_(3);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // The same sound plays at volume 1 and pitch 1 whatever block is under it, since pos and
        // blockIn are ignored.
        this.m_5496_(SoundEvents.f_12624_, 1.0f, 1.0f);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The vanilla result is returned unchanged, so the extra sound does not alter how the
        // interaction is handled.
        InteractionResult actionResult = super.m_6071_(player, hand); // Handle trading GUI stuff
        // The sound plays only when f_46443_ is false and the player is not m_6144_.
        if (!this.f_19853_.f_46443_ && !player.m_6144_()) {
            this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_11678_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
        return actionResult;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // m_121878_ packs the position into a single long under the key lastTorchPos.
        if (this.lastTorchPos != null) {
            // Serialize lastTorchPos to NBT
            compound.m_128356_("lastTorchPos", this.lastTorchPos.m_121878_());
        }

    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Saves without the key leave lastTorchPos as it was, null for a new entity.
        if (compound.m_128441_("lastTorchPos")) {
            this.lastTorchPos = BlockPos.m_122022_(compound.m_128454_("lastTorchPos"));
        }

    }

    /**
     * Both branches loop and return CONTINUE, so the controller never stops; moving picks walk,
     * anything else idle.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData data) {
        // The transition length is 0, so switching between walk and idle happens with no blend.
        data.addAnimationController(new AnimationController<>(this, "controller",
                0, this::predicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

}
