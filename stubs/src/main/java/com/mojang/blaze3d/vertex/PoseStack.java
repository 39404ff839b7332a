/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** The draw target: every draw call made with this stack is recorded in draws, in order. */
public class PoseStack {
    public final List<String> draws = new ArrayList<>();
    public float scaleX = 1, scaleY = 1, scaleZ = 1;

    public void m_85841_(float x, float y, float z) { scaleX *= x; scaleY *= y; scaleZ *= z; }
    public void record(String call) { draws.add(call); }
}
