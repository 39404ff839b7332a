/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
