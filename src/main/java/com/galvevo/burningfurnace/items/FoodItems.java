/*
 * Registers the mod's dried, half-cooked and burned foods as items, each pairing an item class
 * with a FoodProperties constant from the nested FoodList. The item suppliers run only when the
 * item registry event fires. The first read of any FoodList field starts that class's static
 * initialization, which builds every constant at once. Most entries are plain Item, the dried
 * enchanted golden apple uses DryEnchantedGoldenApple, and the burned foods use ItemFuel with an
 * extra int. register must pass ITEMS to the mod event bus.
 */
package com.galvevo.burningfurnace.items;

import com.galvevo.burningfurnace.items.base.DryEnchantedGoldenApple;
import com.galvevo.burningfurnace.items.base.ItemFuel;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FoodItems {
    /**
     * This register is separate from those in the other item classes but shares the
     * "burningfurnace" namespace, so registry paths must not repeat across them; each class's
     * register call attaches only its own entries.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    /*Base Items*/
    public static final RegistryObject<Item> DRY_APPLE = ITEMS.register("dry_apple", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_APPLE)));

    /**
     * Every food here passes CreativeModeTab.f_40755_ to m_41491_ instead of
     * ItemGroupMod.BURNING_FURNACE_GROUP, which the gloves, towel and powder items use. The path
     * string and the FoodList field passed to m_41489_ are paired by hand, so renaming one does
     * not change the other.
     */
    public static final RegistryObject<Item> DRY_BEETROOT = ITEMS.register("dry_beetroot", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_BEETROOT)));

    public static final RegistryObject<Item> DRY_BERRIES = ITEMS.register("dry_berries", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_BERRIES)));

    public static final RegistryObject<Item> DRY_CARROT = ITEMS.register("dry_carrot", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_CARROT)));

    /**
     * Only this dried food uses its own item class, and its FoodList entry is also the richest,
     * with five effect instances.
     */
    public static final RegistryObject<Item> DRY_ENCHANTED_GOLDEN_APPLE = ITEMS.register("dry_enchanted_golden_apple", ()
            -> new DryEnchantedGoldenApple(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_ENCHANTED_GOLDEN_APPLE)));


    public static final RegistryObject<Item> DRY_GOLDEN_APPLE = ITEMS.register("dry_golden_apple", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_GOLDEN_APPLE)));

    public static final RegistryObject<Item> DRY_MELON = ITEMS.register("dry_melon", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_MELON)));

    public static final RegistryObject<Item> DRY_PUFFERFISH = ITEMS.register("dry_pufferfish", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_PUFFERFISH)));

    public static final RegistryObject<Item> DRY_SALMON = ITEMS.register("dry_salmon", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_SALMON)));

    public static final RegistryObject<Item> DRY_TROPICAL_FISH = ITEMS.register("dry_tropical_fish", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.DRY_TROPICAL_FISH)));

    /**
     * The half-cooked meats and the potato are plain Items; whether each one adds m_38757_ is
     * decided in FoodList, not here.
     */
    public static final RegistryObject<Item> HALF_COOKED_PORKCHOP = ITEMS.register("half_cooked_porkchop", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.HALF_COOKED_PORKCHOP)));

    public static final RegistryObject<Item> HALF_COOKED_COD = ITEMS.register("half_cooked_cod", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.HALF_COOKED_COD)));

    public static final RegistryObject<Item> HALF_COOKED_SALMON = ITEMS.register("half_cooked_salmon", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.HALF_COOKED_SALMON)));

    public static final RegistryObject<Item> HALF_COOKED_BEEF = ITEMS.register("half_cooked_beef", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.HALF_COOKED_BEEF)));

    public static final RegistryObject<Item> HALF_COOKED_CHICKEN = ITEMS.register("half_cooked_chicken", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.HALF_COOKED_CHICKEN)));

    public static final RegistryObject<Item> HALF_COOKED_RABBIT = ITEMS.register("half_cooked_rabbit", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.HALF_COOKED_RABBIT)));

    public static final RegistryObject<Item> HALF_COOKED_MUTTON = ITEMS.register("half_cooked_mutton", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.HALF_COOKED_MUTTON)));

    public static final RegistryObject<Item> HALF_BAKED_POTATO = ITEMS.register("half_baked_potato", ()
            -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.HALF_BAKED_POTATO)));

    /*Burned Items*/
    public static final RegistryObject<Item> BURNED_PORKCHOP = ITEMS.register("burned_porkchop", ()
            -> new ItemFuel(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.BURNED_PORKCHOP), 240));

    /**
     * Each burned food is an ItemFuel that gets both its FoodList entry and 240, the same int for
     * all eight burned foods. PowderAndFuelItems passes 260 and 1300 to ItemFuel for comparison.
     */
    public static final RegistryObject<Item> BURNED_COD = ITEMS.register("burned_cod", ()
            -> new ItemFuel(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.BURNED_COD), 240));

    public static final RegistryObject<Item> BURNED_SALMON = ITEMS.register("burned_salmon", ()
            -> new ItemFuel(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.BURNED_SALMON), 240));

    public static final RegistryObject<Item> BURNED_BEEF = ITEMS.register("burned_beef", ()
            -> new ItemFuel(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.BURNED_BEEF), 240));

    public static final RegistryObject<Item> BURNED_CHICKEN = ITEMS.register("burned_chicken", ()
            -> new ItemFuel(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.BURNED_CHICKEN), 240));

    public static final RegistryObject<Item> BURNED_RABBIT = ITEMS.register("burned_rabbit", ()
            -> new ItemFuel(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.BURNED_RABBIT), 240));

    public static final RegistryObject<Item> BURNED_MUTTON = ITEMS.register("burned_mutton", ()
            -> new ItemFuel(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.BURNED_MUTTON), 240));

    public static final RegistryObject<Item> BURNED_POTATO = ITEMS.register("burned_potato", ()
            -> new ItemFuel(new Item.Properties().m_41491_(CreativeModeTab.f_40755_).m_41489_(FoodList.BURNED_POTATO), 240));


    /**
     * Must be called with the mod event bus during mod construction; until the registry event has
     * fired, calling get() on any field above throws.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    /**
     * Holds every FoodProperties used above. Each chain starts a Builder, sets an int and then a
     * float, may add effect instances and extra calls, and finishes with m_38767_. As a nested
     * static class it is initialized on its first field read, with all fields built together.
     */
    public static class FoodList {
        /**
         * Dried apple uses int 6 and float 0.4F with no effects; the other plain dried foods
         * differ only in these two numbers, for example beetroot with 3 and 0.6F.
         */
        public static final FoodProperties DRY_APPLE = (new FoodProperties.Builder()).m_38760_(6).m_38758_(0.4F).m_38767_();
        public static final FoodProperties DRY_BEETROOT = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.6F).m_38767_();
        public static final FoodProperties DRY_BERRIES = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.2F).m_38767_();
        public static final FoodProperties DRY_CARROT = (new FoodProperties.Builder()).m_38760_(5).m_38758_(0.6F).m_38767_();
        /**
         * Five MobEffectInstance arguments are given as (effect, duration in ticks, amplifier), at
         * 20 ticks per second. So 2400 with amplifier 3 is 120 seconds at level IV, 600 with
         * amplifier 1 is 30 seconds at level II, and 6000 is 300 seconds. Each float after an
         * instance is 1.0F, and m_38765_ is chained before the build, as on the golden apple
         * below.
         */
        public static final FoodProperties DRY_ENCHANTED_GOLDEN_APPLE = (new FoodProperties.Builder()).m_38760_(4).m_38758_(1.2F).m_38762_(new MobEffectInstance(MobEffects.f_19617_, 2400, 3), 1.0F).m_38762_(new MobEffectInstance(MobEffects.f_19605_, 600, 1), 1.0F).m_38762_(new MobEffectInstance(MobEffects.f_19607_, 6000, 0), 1.0F).m_38762_(new MobEffectInstance(MobEffects.f_19606_, 6000, 0), 1.0F).m_38762_(new MobEffectInstance(MobEffects.f_19621_, 2400, 0), 1.0F).m_38765_().m_38767_();
        /**
         * Uses the same int 4 and float 1.2F as the enchanted version but three shorter effects:
         * 2400, 300 and 200 ticks, that is 120, 15 and 10 seconds.
         */
        public static final FoodProperties DRY_GOLDEN_APPLE = (new FoodProperties.Builder()).m_38760_(4).m_38758_(1.2F).m_38762_(new MobEffectInstance(MobEffects.f_19617_, 2400, 0), 1.0F).m_38762_(new MobEffectInstance(MobEffects.f_19606_, 300, 0), 1.0F).m_38762_(new MobEffectInstance(MobEffects.f_19605_, 200, 1), 1.0F).m_38765_().m_38767_();
        public static final FoodProperties DRY_MELON = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.4F).m_38767_();
        public static final FoodProperties DRY_PUFFERFISH = (new FoodProperties.Builder()).m_38760_(4).m_38758_(0.4F).m_38767_();
        public static final FoodProperties DRY_SALMON = (new FoodProperties.Builder()).m_38760_(4).m_38758_(0.3F).m_38767_();
        public static final FoodProperties DRY_TROPICAL_FISH = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.3F).m_38767_();

        /**
         * Porkchop, beef, chicken, rabbit and mutton chain m_38757_; cod, salmon and the potato do
         * not, and the burned group below repeats the same split.
         */
        public static final FoodProperties HALF_COOKED_PORKCHOP = (new FoodProperties.Builder()).m_38760_(4).m_38758_(0.4F).m_38757_().m_38767_();
        public static final FoodProperties HALF_COOKED_COD = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.4F).m_38767_();
        public static final FoodProperties HALF_COOKED_SALMON = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.3F).m_38767_();
        public static final FoodProperties HALF_COOKED_BEEF = (new FoodProperties.Builder()).m_38760_(4).m_38758_(0.4F).m_38757_().m_38767_();
        public static final FoodProperties HALF_COOKED_CHICKEN = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_();
        public static final FoodProperties HALF_COOKED_RABBIT = (new FoodProperties.Builder()).m_38760_(4).m_38758_(0.3F).m_38757_().m_38767_();
        public static final FoodProperties HALF_COOKED_MUTTON = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_();
        public static final FoodProperties HALF_BAKED_POTATO = (new FoodProperties.Builder()).m_38760_(2).m_38758_(0.3F).m_38767_();

        /**
         * Every burned food carries the same two effect instances at amplifier 0: f_19612_ for 600
         * ticks (30 seconds) with float 0.6F, and f_19614_ for 100 ticks (5 seconds) with float
         * 0.8F. Only the first int (3 down to 1) and the m_38757_ call vary.
         */
        public static final FoodProperties BURNED_PORKCHOP = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        public static final FoodProperties BURNED_COD = (new FoodProperties.Builder()).m_38760_(2).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38767_();
        public static final FoodProperties BURNED_SALMON = (new FoodProperties.Builder()).m_38760_(2).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38767_();
        public static final FoodProperties BURNED_BEEF = (new FoodProperties.Builder()).m_38760_(3).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        public static final FoodProperties BURNED_CHICKEN = (new FoodProperties.Builder()).m_38760_(2).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        public static final FoodProperties BURNED_RABBIT = (new FoodProperties.Builder()).m_38760_(1).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        public static final FoodProperties BURNED_MUTTON = (new FoodProperties.Builder()).m_38760_(2).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        /**
         * Burned potato and burned rabbit share the lowest int, 1, with float 0.1F like every
         * burned food.
         */
        public static final FoodProperties BURNED_POTATO = (new FoodProperties.Builder()).m_38760_(1).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38767_();
    }
}
