/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.world.level.block.state.BlockState;

public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
    private static final Map<BlockState, PoiType> TYPE_BY_STATE = new HashMap<>();

    /** Maps each of the type's block states to it; a state already taken by another type is an error. */
    private static void registerBlockStates(PoiType type) {
        for (BlockState state : type.matchingStates()) {
            PoiType previous = TYPE_BY_STATE.put(state, type);
            if (previous != null && previous != type) throw new IllegalStateException(state + " is defined in more than one PoI type");
        }
    }

    public static Optional<PoiType> forState(BlockState state) { return Optional.ofNullable(TYPE_BY_STATE.get(state)); }

    @Override public boolean equals(Object o) { return this == o; }
    @Override public int hashCode() { return System.identityHashCode(this); }
}
