/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

/** Render state only: what is set is kept for a reader. */
public class RenderSystem {
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    public static final float[] fogColor = new float[4];

    public static void m_157438_(float r, float g, float b, float a) { fogColor[0] = r; fogColor[1] = g; fogColor[2] = b; fogColor[3] = a; }
    public static void m_157456_(int slot, ResourceLocation texture) { shaderTextures[slot] = texture; }
}
