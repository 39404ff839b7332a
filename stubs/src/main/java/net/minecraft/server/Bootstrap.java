/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Host: registers the vanilla entries before any mod loads. */
public class Bootstrap {
    private static boolean done;

    public static void bootStrap() {
        if (done) return;
        done = true;
        // Only loads these classes, running their static registration; Minecraft's bootstrap also
        // sets up dispenser behaviours and more.
        Object[] touch = {SoundEvents.f_11678_, ParticleTypes.f_123744_, Blocks.f_50016_, Items.AIR, MobEffects.f_19599_, Enchantments.f_44986_,
                EntityType.f_20461_, BlockEntityType.FURNACE, MenuType.MERCHANT, RecipeSerializer.SMELTING_RECIPE, VillagerProfession.NONE};
        if (touch.length == 0) throw new IllegalStateException();
    }
}
