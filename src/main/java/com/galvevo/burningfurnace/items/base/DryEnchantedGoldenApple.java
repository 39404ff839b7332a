/*
 * An item that differs from a plain Item only by answering true to one boolean stack query for
 * every stack.
 */
package com.galvevo.burningfurnace.items.base;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DryEnchantedGoldenApple extends Item {
    public DryEnchantedGoldenApple(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
