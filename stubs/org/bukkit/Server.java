// Stand-in for the CraftBukkit server: loads the plugin of plugin.yml and runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private Logger logger = Logger.getLogger("Minecraft");
	private PluginManager pluginManager = new PluginManager();
	private BukkitScheduler scheduler = new BukkitScheduler();
	private Map<String, Player> players = new HashMap<String, Player>();
	private File pluginsFolder;
	private JavaPlugin plugin;
	private CommandSender console = new CommandSender()
	{
		public void sendMessage(String message)
		{
			System.out.println(message);
		}
		
		public boolean hasPermission(String permission)
		{
			return true;
		}
	};
	
	public Server(File pluginsFolder)
	{
		this.pluginsFolder = pluginsFolder;
	}
	
	public Logger getLogger()
	{
		return logger;
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}
	
	/**
	 * Lookup is by exact name among everyone who has joined, unlike Bukkit, whose
	 * getPlayer(String) also matches a name prefix, ignoring case, among online players only.
	 */
	public Player getPlayer(String name)
	{
		return players.get(name);
	}
	
	public void load() throws Exception
	{
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}
	
	public void type(final String line) throws Exception
	{
		scheduler.runAndWait(() ->
		{
			String[] words = line.trim().split(" +");
			Player player = players.get(words[0]);
			if(words[0].equals("join") && words.length > 1)
			{
				player = new Player(words[1], Arrays.asList(words).subList(2, words.length), players.containsKey(words[1]));
				players.put(words[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			else if(player != null && words.length > 1 && words[1].startsWith("/"))
			{
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.trim().substring(words[0].length()).trim());
				pluginManager.callEvent(event);
				if(!event.isCancelled())
				{
					perform(player, event.getMessage().substring(1));
				}
			}
			else
			{
				perform(console, line);
			}
			return null;
		});
	}
	
	private void perform(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.trim().split(" +");
		Command command = plugin.getCommand(words[0]);
		if(command == null)
		{
			sender.sendMessage("Unknown command.");
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	public void stop() throws Exception
	{
		scheduler.finish();
		plugin.onDisable();
	}
	
	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server(new File("plugins"));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine())
		{
			server.type(line);
		}
		server.stop();
	}
}
