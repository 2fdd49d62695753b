// Stand-in for Bukkit's BukkitScheduler: the server's one thread, on which console lines and tasks run.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
	
	/**
	 * Returns no task id, unlike Bukkit, which returns one, or -1 on failure.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks)
	{
		thread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
	}
	
	public void runAndWait(Callable<Object> task) throws Exception
	{
		thread.submit(task).get();
	}
	
	public void finish() throws InterruptedException
	{
		thread.shutdown();
		thread.awaitTermination(1, TimeUnit.DAYS);
	}
}
