/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(List<String> criteria) { this.criteria = criteria; }

    /**
     * Needs every criterion; Minecraft needs one criterion per requirement group.
     */
    public boolean m_8193_() { return !criteria.isEmpty() && done.containsAll(criteria); }

    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>(criteria);
        remaining.removeAll(done);
        return remaining;
    }

    public boolean grant(String criterion) { return criteria.contains(criterion) && done.add(criterion); }
}
