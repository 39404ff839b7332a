/*
 * Builds the container menu for a generator block entity: one fuel slot for the block entity, then
 * the 27 main-inventory slots and the 9 hotbar slots of the player. Because the generator slot is
 * added first, it has index 0 in the slot list f_38839_, and the player slots follow at 1 to 36.
 * The shift-click handler relies on that order to move stacks between the two sides. getServerMenu
 * gives a factory that binds each new menu to the same block entity.
 */
package com.galvevo.burningfurnace.blocks.menu;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.gui.generator.ModScreen;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GeneratorMenu extends AbstractContainerMenu {
    private final GeneratorBlockEntity blockEntity;

    /**
     * tileEntity is kept for the validity check and the shift-click ranges, and also serves as the
     * container for slot 0.
     */
    public GeneratorMenu (int windowId, Inventory playerInventory, GeneratorBlockEntity tileEntity) {
        super(ModScreen.GENERATOR.get(), windowId);
        this.blockEntity = tileEntity;

        // The anonymous slot's override returns true only for Items.f_42403_ or the burned food
        // powder, so other stacks are turned away from this slot.
        this.m_38897_(new Slot(tileEntity, 0, 80, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() == Items.f_42403_ || stack.m_41720_() == PowderAndFuelItems.BURNED_FOOD_POWDER.get();
            }
        });
        int startX = 8;
        int startY = 84;
        int slotSizePlus2 = 18;
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Player indexes 9 to 35 fill three rows of nine at 18-pixel spacing, so row 2
                // column 8 is index 8+18+9 = 35, drawn at (152, 120).
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, startX + column * slotSizePlus2, startY + row * slotSizePlus2));
            }
        }
        int hotbarY = 142;
        for (int column = 0; column < 9; ++column) {
            // Hotbar indexes 0 to 8 use the same x spacing on their own row at y 142.
            this.m_38897_(new Slot(playerInventory, column, startX + column * slotSizePlus2, hotbarY));
        }
    }

    @Override
    public boolean m_6875_(Player playerIn) {
        return this.blockEntity.m_6542_(playerIn);
    }

    /**
     * itemstack takes the result of m_41777_ before m_38903_ changes slotStack, so the returned
     * value describes the stack as it was before the move.
     */
    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();
            // An index below the value of m_6643_ is treated as the generator side, and its stack
            // goes to the range from that value to the end of the slot list; any other index sends
            // its stack to the range 0 up to that value.
            if (index < this.blockEntity.m_6643_()) {
                if (!this.m_38903_(slotStack, this.blockEntity.m_6643_(), this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 0, this.blockEntity.m_6643_(), false)) {
                return ItemStack.f_41583_;
            }
            // After a partial or full move the source slot is updated: it is given the empty stack
            // when nothing is left, otherwise m_6654_ is called.
            if (slotStack.m_41619_()) {
                slot.m_219996_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return itemstack;
    }

    /**
     * Each menu the lambda builds shares this one block entity, whatever inventory and window id
     * it is given.
     */
    public static MenuConstructor getServerMenu(GeneratorBlockEntity blockEntity) {
        return (id, inventory, player) -> new GeneratorMenu(id, inventory, blockEntity);
    }

    public GeneratorBlockEntity getBlockEntity() {
        return blockEntity;
    }
}
