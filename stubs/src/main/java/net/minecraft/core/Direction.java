/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) { this.normal = new Vec3i(x, y, z); }

    public Vec3i m_122436_() { return normal; }
    public int m_122411_() { return ordinal(); }
    public static Direction m_122376_(int index) { return values()[Math.floorMod(index, 6)]; }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    /** Host helper: a quarter turn clockwise seen from above (horizontal directions only). */
    public Direction getClockWise() {
        return switch (this) {
            // Up and down come back unchanged; Minecraft throws IllegalStateException for them.
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this;
        };
    }

    /** Host helper: facing from a yaw angle (0 = south, 90 = west, 180 = north, 270 = east). */
    public static Direction fromYRot(double yRot) {
        int q = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[q];
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(List.of(NORTH, EAST, SOUTH, WEST));

        private final List<Direction> faces;
        Plane(List<Direction> faces) { this.faces = faces; }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
