/*
 * Holds at most one towel stack for a block, saved under "Towel" only when not empty. takeTowel
 * and drops both hand the stack out, leave the slot empty and mark the entity changed.
 */
package com.galvevo.burningfurnace.blocks.blockentities;

import com.galvevo.burningfurnace.util.Drop;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class HangerBlockEntity extends BlockEntity{

    private ItemStack towel = ItemStack.f_41583_;

    public HangerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.HANGER.get(), pPos, pBlockState);
    }

    public boolean hasTowel(){
        return !towel.m_41619_();
    }

    public ItemStack takeTowel() {
        ItemStack temp = this.towel;
        this.towel = ItemStack.f_41583_;
        this.m_6596_();
        return temp;
    }

    public void setTowel(ItemStack towel){
        this.towel = towel;
        this.m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        // An empty towel writes no key, and the load method then keeps whatever towel it already
        // had.
        if(!towel.m_41619_()){
            CompoundTag itemTag = new CompoundTag();
            pTag.m_128365_("Towel", towel.m_41739_(itemTag));
        }
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // A tag without "Towel" leaves the current towel in place.
        if(pTag.m_128441_("Towel")){
            CompoundTag itemTag = pTag.m_128469_("Towel");
            towel = ItemStack.m_41712_(itemTag);
        }
    }

    public void drops(){
        NonNullList<ItemStack> dropList = NonNullList.m_122779_();
        if (!towel.m_41619_()) {
            dropList.add(towel);
            towel = ItemStack.f_41583_;
            this.m_6596_();
        }
        // Called even with an empty list, after the towel field is already cleared.
        Drop.dropItems(f_58857_, f_58858_, dropList);
    }
}
