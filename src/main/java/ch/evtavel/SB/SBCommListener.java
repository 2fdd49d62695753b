/*
 * Intercepts raw /help and /rules messages before the server dispatches them. When the matching
 * override flag is on, it cancels the command and gives the configured help or rules book through
 * the plugin's writer. Players holding the matching ignore permission fall through to normal
 * handling. Players lacking the use permission get an error, and their command is still cancelled.
 */
package ch.evtavel.SB;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class SBCommListener implements Listener
{
private SB plugin;
	
	public SBCommListener(SB instance)
	{
		plugin = instance;
	}
	
	@EventHandler
	public void onPreCommand(PlayerCommandPreprocessEvent event)
	{
		// The whole message must equal /help ignoring case, so "/help 2" passes through untouched;
		// the flag is re-read on every event, so turning it off takes effect at once.
		if(event.getMessage().equalsIgnoreCase("/help") && plugin.getConfig().getBoolean("helpoverride", false))
		{
			if(event.getPlayer().hasPermission("sb.ignorehelp")) return;
			if(!event.getPlayer().hasPermission("sb.help"))
			{
				event.getPlayer().sendMessage(ChatColor.RED + "[StandardBooks] You don't have the permission to do this.");
				event.setCancelled(true);
				return;
			}
			
			event.setCancelled(true);
			Player pl = event.getPlayer();
			plugin.getWriter().giveBook(pl, plugin.getConfig().getString("helpbook"), pl);
			return;
		}
		if(event.getMessage().equalsIgnoreCase("/rules") && plugin.getConfig().getBoolean("rulesoverride", false))
		{
			if(event.getPlayer().hasPermission("sb.ignorerules")) return;
			if(!event.getPlayer().hasPermission("sb.rules"))
			{
				event.getPlayer().sendMessage(ChatColor.RED + "[StandardBooks] You don't have the permission to do this.");
				event.setCancelled(true);
				return;
			}
			
			event.setCancelled(true);
			Player pl = event.getPlayer();
			plugin.getWriter().giveBook(pl, plugin.getConfig().getString("rulebook"), pl);
			return;
		}
	}
}
