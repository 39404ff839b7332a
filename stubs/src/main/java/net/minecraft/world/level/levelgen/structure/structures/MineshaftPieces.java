/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class MineshaftPieces {
    public static class MineShaftRoom extends StructurePiece {
        public MineShaftRoom(BoundingBox box) { super(box); }
    }

    public static class MineShaftCorridor extends StructurePiece {
        public MineShaftCorridor(BoundingBox box) { super(box); }
    }
}
