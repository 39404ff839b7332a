/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these sixteen sounds exist in this stub, while Minecraft's class declares every vanilla
 * sound, so no other sound is in the registry here.
 */
public class SoundEvents {
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11777_ = register("block.bubble_column.whirlpool_inside");
    public static final SoundEvent f_11752_ = register("entity.chicken.egg");
    public static final SoundEvent f_11936_ = register("block.fire.ambient");
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    public static final SoundEvent f_11907_ = register("block.furnace.fire_crackle");
    public static final SoundEvent f_12215_ = register("block.note_block.hat");
    public static final SoundEvent f_12350_ = register("block.shroomlight.place");
    public static final SoundEvent f_12510_ = register("entity.villager.work_armorer");
    public static final SoundEvent f_12624_ = register("entity.wolf.step");
    public static final SoundEvent f_12637_ = register("block.wooden_pressure_plate.click_on");
    public static final SoundEvent f_11942_ = register("item.flintandsteel.use");
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    public static final SoundEvent STONE_PLACE = register("block.stone.place");
    public static final SoundEvent WOOD_PLACE = register("block.wood.place");

    private static SoundEvent register(String path) {
        SoundEvent e = new SoundEvent(new ResourceLocation(path));
        ForgeRegistries.SOUND_EVENTS.register(e.m_11660_(), e);
        return e;
    }
}
