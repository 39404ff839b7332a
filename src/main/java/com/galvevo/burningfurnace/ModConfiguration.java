/*
 * Declares all of the mod's settings as one Forge config spec. A static block builds the spec with
 * a single builder, grouping entries into four sections: stats, custom lists, functionality
 * switches and status messages. Each public field keeps the handle that other code reads the
 * current value from. Each builder.comment call attaches its text to the define that follows it,
 * and push/pop must stay paired so a later section does not nest inside an earlier one.
 * registerConfig registers the finished spec as a COMMON config.
 */
package com.galvevo.burningfurnace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfiguration {

    /**
     * This is assigned only by the final build call, after every value below has been defined.
     */
    public static final ForgeConfigSpec SPEC;
    /**
     * Both damage values are plain doubles with no range check, unlike the fields made with
     * defineInRange.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> DAMAGE_TAKEN;
    public static final ForgeConfigSpec.ConfigValue<Double> FURNACE_SURFACE_DAMAGE;

    /**
     * Entries are item ID strings such as minecraft:paper.
     */
    public static final ForgeConfigSpec.ConfigValue<List<String>> ALTERNATE_ITEMS;

    public static final ForgeConfigSpec.IntValue SHRINK_AMOUNT;
    public static final ForgeConfigSpec.IntValue ACTION_DELAY;

    /**
     * The four pair lists share one entry format, input=output item IDs such as
     * minecraft:stick=minecraft:diamond. Each defaults to empty, so no pairs exist until a user
     * adds them.
     */
    public static final ForgeConfigSpec.ConfigValue<List<String>> ITEM_ID_PAIRS_COOKING_PAN;

    public static final ForgeConfigSpec.ConfigValue<List<String>> ITEM_ID_PAIRS_SMOKER;


    public static final ForgeConfigSpec.ConfigValue<List<String>> ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK;

    public static final ForgeConfigSpec.ConfigValue<List<String>> ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK;

    public static final ForgeConfigSpec.BooleanValue SMELTING_RECIPES;
    public static final ForgeConfigSpec.BooleanValue ADVANCED_FLINT_AND_STEEL;

    /**
     * This is bounded to 0.0..1.0 by defineInRange; the default of 0.30 corresponds to 30 percent.
     */
    public static final ForgeConfigSpec.DoubleValue BURNED_FOOD_PROBABILITY;

    public static final ForgeConfigSpec.ConfigValue<String> PERSONALIZED_MESSAGE_FLINT_AND_STEEL;
    public static final ForgeConfigSpec.ConfigValue<String> PERSONALIZED_MESSAGE_BYPASS_ITEM;

    public static final ForgeConfigSpec.BooleanValue ENABLE_FURNACE_HANDLER;

    public static final ForgeConfigSpec.BooleanValue FURNACE_UNDERWATER_HANDLER;

    public static final ForgeConfigSpec.BooleanValue SMOKER_TRANSFORMATION_HANDLER;

    public static final ForgeConfigSpec.BooleanValue BLAST_FURNACE_COOKING_EVENT;

    public static final ForgeConfigSpec.BooleanValue FURNACE_DAMAGE_HANDLER;

    public static final ForgeConfigSpec.BooleanValue FURNACE_HOT_SURFACE;


    public static final ForgeConfigSpec.BooleanValue EXPLOSIVE_SMOKER;


    public static final ForgeConfigSpec.BooleanValue NEARBY_WOOD_BURNER;

    /**
     * Like BURNED_FOOD_PROBABILITY, this is a probability bounded to 0.0..1.0.
     */
    public static final ForgeConfigSpec.DoubleValue MINER_SPAWN_PROBABILITY;

    static {

        // One builder defines every entry, and since the fields are static final, each is assigned
        // exactly once inside this block.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        //Stats related configuration section

        builder.push("Stats Handler");

        builder.comment("Damage taken when interacting with a lit furnace/smoker/blast furnace without paper. Every 2 points = 1 heart of damage.");
        // The default of 2.0 equals one heart under the two-points-per-heart rule.
        DAMAGE_TAKEN = builder.define("Lit_furnace_damage", 2D);


        builder.comment("Amount of the bypass item to shrink when using the item for the interaction with a lit furnace/smoker/blast furnace.");
        // This is bounded to 1..64 inclusive with a default of 1; 64 is the usual maximum stack
        // size.
        SHRINK_AMOUNT = builder.defineInRange("Shrink_amount", 1, 1, 64);

        builder.comment("Delay in ticks between each particle emissions, sound and Item transformation feature when interacting with a lit furnace/smoker/blast furnace.");
        // The default of 20 ticks is one second at the standard 20 game ticks per second; the
        // upper bound of 200 gives ten seconds.
        ACTION_DELAY =  builder.defineInRange("Action_delay", 20, 1, 200);

        builder.comment("Surface damage over lit furnace blocks. Every 2 points = 1 heart of damage.");
        // The default of 1.0 equals half a heart.
        FURNACE_SURFACE_DAMAGE = builder.define("Furnace_surface_damage", 1D);

        builder.comment("Configurable value of the percentage for burned food output from the cooking pan.");
        BURNED_FOOD_PROBABILITY = builder.defineInRange("Burned_food_probability_output", 0.30D, 0.0D, 1.0D);

        builder.comment("Chance to spawn Miner Villager in mineshaft. Range: 0.0 (never) to 1.0 (always). Default: 0.04 (4%)");
        // The default of 0.04 means a 4 percent chance.
        MINER_SPAWN_PROBABILITY = builder.defineInRange("Miner_villager_spawn_rate", 0.04D, 0.0D, 1.0D);


        // This closes the Stats Handler section, so the next push starts a sibling section instead
        // of a nested one.
        builder.pop();

        //Custom list config section
        builder.push("Custom List");

        builder.comment("List of alternate items that can be used to bypass damage from a lit furnace/smoker/blast furnace. To implement an item, put minecraft's ID system in the brackets with Ditto marks and use comma to separate list of items inside the brackets. Durability Items can't be used as a bypass event.");
        // Wrapping the default in a new ArrayList makes it a growable copy rather than the
        // fixed-size list returned by Arrays.asList.
        ALTERNATE_ITEMS = builder.define("Bypass_hot_furnace_event_item_list", new ArrayList<>(Arrays.asList("minecraft:paper")));

        builder.comment("The pairs of items to be transformed when the player right click on the cooking pan. The items should be written in the following form minecraft:stick=minecraft:diamond." +
                "The first element defines the input and the second one defines the output.");
        ITEM_ID_PAIRS_COOKING_PAN = builder.define("Item_pairs_cooking_pan", new ArrayList<>());

        builder.comment("The pairs of items to be transformed when the player drops the item over smoker, when it's powered by generator block. The items should be written in the following form minecraft:stick=minecraft:diamond." +
                "The first element defines the input and the second one defines the output.");
        ITEM_ID_PAIRS_SMOKER = builder.define("Item_pairs_smoker", new ArrayList<>());

        builder.comment("The pairs of items to be transformed when the player drops the item near the lit block. This is the first step before the second transformation. The items should be written in the following form minecraft:stick=minecraft:diamond." +
                "The first element defines the input and the second one defines the output.");

        ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK = builder.define("Item_pairs_half_cooked_near_furnace", new ArrayList<>());

        builder.comment("The pairs of items to be transformed when the player drops the item near the lit block. This is the second step for the transformation after the half_cooked event. The items should be written in the following form minecraft:stick=minecraft:diamond." +
                "The first element defines the input and the second one defines the output.");

        // The key names end in _near_furnace while the field names say near lit block; the key
        // string is what appears in the config file.
        ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK = builder.define("Item_pairs_burned_near_furnace", new ArrayList<>());

        builder.pop();


        //Configuration booleans section
        builder.push("Functionality Handler");


        builder.comment("Enable or disable custom vanilla smelting recipes provided by the mod. It's preferable to use this option as it syncs with the 'Cooking Pan transformation' event.");
        // This defaults to off, unlike most of the switches in this section, which default to
        // true.
        SMELTING_RECIPES = builder.define("Custom_smelting_recipes", false);

        builder.comment("Enable or disable flint and steel advanced right-click interaction.");
        ADVANCED_FLINT_AND_STEEL = builder.define("Advanced_flint_and_steel_interaction", true);

        builder.comment("Enable or disable half food drop transformation near the lit furnace/smoker/blast furnace.");
        ENABLE_FURNACE_HANDLER = builder.define("Food_drop_transformation", true);

        builder.comment("Enable or disable the furnace's pulling and particle effects underwater.");
        FURNACE_UNDERWATER_HANDLER = builder.define("Furnace_underwater_effect",true);

        builder.comment("Enable or disable the cooking system for the smoker when powered by the generator.");
        SMOKER_TRANSFORMATION_HANDLER = builder.define("Smoker_cooking_transformation",true);

        builder.comment("Enable or disable nearby cooking event for the blast furnace block.");
        BLAST_FURNACE_COOKING_EVENT = builder.define("Blast_furnace_nearby_cooking_event", true);

        builder.comment("Enable or disable damage feature of the mod when interacting with a lit block (furnace, smoker, blast furnace).");
        FURNACE_DAMAGE_HANDLER = builder.define("Lit_block_damage_interaction", true);

        builder.comment("Enable or disable the damage feature when standing on top of a lit block.");
        FURNACE_HOT_SURFACE = builder.define("Lit_block_hot_surface_damage", true);

        builder.comment("Enable or disable the explosion when the smoker is powered by a generator block and there is a solid block above the smoker. This value won't work if Smoker_cooking_transformation is set to false.");
        // Its dependence on Smoker_cooking_transformation is stated only in the comment; the spec
        // itself does not link the two values.
        EXPLOSIVE_SMOKER = builder.define("Explosive_smoker_block", true);

        builder.comment("Enable or disable the ability of wood to be ignited by a furnace block.");
        // Like the smelting recipes switch, this defaults to off.
        NEARBY_WOOD_BURNER = builder.define("Wood_burner", false);

        builder.pop();

        //Message section
        builder.push("Status Message");
        builder.comment("Personalized message for missing items when using advanced flint and steel interaction");

        // This free-text value is stored under the key Message_fling_and_steel, spelled exactly as
        // written here.
        PERSONALIZED_MESSAGE_FLINT_AND_STEEL = builder.define("Message_fling_and_steel", "Missing: Burned Food Powder or Gunpowder!");

        builder.comment("Personalized message for missing item when interacting with a lit furnace/smoker/blast furnace");

        PERSONALIZED_MESSAGE_BYPASS_ITEM = builder.define("Message_bypass_item", "Caution! It's hot! Use something to prevent injuries.");

        builder.pop();


        // build must come after the last pop and every define, so that every entry is included in
        // SPEC.
        SPEC = builder.build();
    }

    public static void registerConfig() {
        // Registering as COMMON means this single spec serves both the client and the server
        // sides.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
