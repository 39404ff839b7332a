/*
 * Registers the mod's menu types through a deferred register. The generator entry's factory
 * rebuilds a GeneratorMenu from a block position sent along with the open request, and register
 * attaches the register to an event bus so the entry is created when registries are filled.
 */
package com.galvevo.burningfurnace.gui.generator;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModScreen{

    //Registers the mod's menu types.

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "burningfurnace");

    public static final RegistryObject<MenuType<GeneratorMenu>> GENERATOR =
            MENUS.register("generator", ()-> IForgeMenuType.create((windowId, inv, data) -> {
                // The position is read from the extra data buffer that accompanies the open
                // request.
                BlockPos pos = data.m_130135_();
                // The cast expects a GeneratorBlockEntity at that position; any other block entity
                // type there throws ClassCastException.
                return new GeneratorMenu(windowId, inv, (GeneratorBlockEntity) inv.f_35978_.f_19853_.m_7702_(pos));
            }));

    public static void register(IEventBus eventBus) {
        // This must run on the mod event bus before registration, or GENERATOR never resolves.
        MENUS.register(eventBus);
    }

}
