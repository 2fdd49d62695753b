// Stand-in for Bukkit's PluginDescriptionFile: a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private Map<String, Object> yaml;
	
	public PluginDescriptionFile(InputStream in)
	{
		yaml = new Yaml().load(in);
	}
	
	public String getName()
	{
		return yaml.get("name").toString();
	}
	
	public String getVersion()
	{
		return yaml.get("version").toString();
	}
	
	public String getMain()
	{
		return yaml.get("main").toString();
	}
	
	@SuppressWarnings("unchecked")
	public Set<String> getCommands()
	{
		// Only the names, unlike Bukkit's map of each command to its settings.
		return ((Map<String, Object>) yaml.get("commands")).keySet();
	}
}
