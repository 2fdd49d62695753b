// Stand-in for the mcstats MetricsLite client: logs what it would report and sends nothing.
package ch.evtavel.SB;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite
{
	private JavaPlugin plugin;
	
	public MetricsLite(JavaPlugin plugin) throws IOException
	{
		this.plugin = plugin;
	}
	
	public void start()
	{
		plugin.getServer().getLogger().info("[Metrics] " + plugin.getDescription().getName() + " " + plugin.getDescription().getVersion() + " (not sent)");
	}
}
