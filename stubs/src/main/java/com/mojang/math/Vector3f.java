/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package com.mojang.math;

public record Vector3f(float x, float y, float z) {
}
