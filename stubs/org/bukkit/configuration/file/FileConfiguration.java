// Stand-in for Bukkit's FileConfiguration: the data folder's config.yml over the plugin's own.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private Map<String, Object> values = new HashMap<String, Object>();
	
	public FileConfiguration(InputStream defaults, File file)
	{
		read(defaults);
		try {
			read(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			// only the defaults
		}
	}
	
	private void read(InputStream in)
	{
		Map<String, Object> map = new Yaml().load(in);
		if(map != null)
		{
			values.putAll(map);
		}
	}
	
	public boolean getBoolean(String path, boolean def)
	{
		// A value that is not a boolean throws ClassCastException here, unlike Bukkit, which
		// returns the default.
		return values.containsKey(path) ? (Boolean) values.get(path) : def;
	}
	
	public long getLong(String path, long def)
	{
		return values.containsKey(path) ? ((Number) values.get(path)).longValue() : def;
	}
	
	public String getString(String path)
	{
		return values.containsKey(path) ? values.get(path).toString() : null;
	}
}
