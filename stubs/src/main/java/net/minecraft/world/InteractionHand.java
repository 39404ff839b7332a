/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
