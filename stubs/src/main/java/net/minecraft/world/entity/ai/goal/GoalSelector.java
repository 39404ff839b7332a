/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Goals by priority; each tick running goals that can't continue stop, others that can start, running ones tick. */
public class GoalSelector {
    public static final class WrappedGoal {
        public final int priority;
        public final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

        public boolean isRunning() { return running; }
    }

    private final List<WrappedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public List<WrappedGoal> getAvailableGoals() { return goals; }

    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.running && !w.goal.m_8045_()) { w.running = false; w.goal.m_8041_(); }
        }
        // Every goal that can start runs here; Minecraft runs one goal per control flag.
        for (WrappedGoal w : goals) {
            if (!w.running && w.goal.m_8036_()) { w.running = true; w.goal.m_8056_(); }
        }
        for (WrappedGoal w : goals) if (w.running) w.goal.m_8037_();
    }
}
