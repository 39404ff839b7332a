package com.galvevo.burningfurnace.util.furnaceutil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The TickDelay class manages delayed tasks that are executed based on the game's world time.
 */
@Mod.EventBusSubscriber
public class TickDelay {

	// List of tasks to be executed based on the game's world time
	private static final List<GameTimeTask> tasks = new ArrayList<>();

	/**
	 * GameTimeTask represents a task to be executed at a specific world time.
	 *
	 * @param executeAtGameTime The world time at which the task should be executed.
	 * @param world             The world where the task should be executed.
	 * @param task              The task to be executed.
	 */
	private record GameTimeTask(long executeAtGameTime, Level world, Runnable task) {

		/**
		 * Executes the task if the game's world time matches the target time.
		 *
		 * @return True if the task was executed, false otherwise.
		 */
		public boolean execute() {
			// Runs only on an exact match; a task scheduled for a time already past, or in a world
			// whose time skips over it, never runs and stays in the list.
			if (world.m_46467_() == executeAtGameTime) {
				task.run();
				return true;
			}
			return false;
		}
	}

	/**
	 * Event listener that processes tasks when the server ticks.
	 * It removes tasks from the list if they are executed.
	 * @param event The ServerTickEvent to listen to.
	 */
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Tasks run once per server tick after the world has ticked, across all worlds in one
		// shared list.
		if (event.phase == TickEvent.Phase.END) {
			// Remove completed task.
			tasks.removeIf(GameTimeTask::execute);
		}
	}

	/**
	 * Schedules a task to be executed at a specific world time.
	 *
	 * @param executeAtGameTime The world time at which the task should be executed.
	 * @param world             The world where the task should be executed.
	 * @param task              The task to be executed.
	 */
	public static void scheduleGameTimeTask(long executeAtGameTime, Level world, Runnable task) {
		// The list is not synchronized, so scheduling is expected to happen on the server thread.
		tasks.add(new GameTimeTask(executeAtGameTime, world, task));
	}
}
