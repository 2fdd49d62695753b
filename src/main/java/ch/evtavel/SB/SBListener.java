/*
 * Gives a new player a book on joining: only when the config's firstjoin is true and the player
 * has never played before, it schedules giveBook for the book named by firstbook, after the delay
 * set through setDelay (0 if setDelay is never called), with the player as both receiver and
 * message target.
 */
package ch.evtavel.SB;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SBListener implements Listener
{
private SB plugin;
private long delay;
	
	public SBListener(SB instance)
	{
		plugin = instance;
	}
	
	public void setDelay(long delay)
	{
		this.delay = delay;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		final Player pl = event.getPlayer();
		if(plugin.getConfig().getBoolean("firstjoin", false) && !pl.hasPlayedBefore())
		{
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
			{
				@Override
				public void run()
				{
					plugin.getWriter().giveBook(pl, plugin.getConfig().getString("firstbook"), pl);
				}
			}, delay);
		}
	}
}
