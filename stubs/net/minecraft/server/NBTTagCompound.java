// Stand-in for the Minecraft server's NBTTagCompound: named tags.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound
{
	private Map<String, Object> tags = new HashMap<String, Object>();
	
	public Object get(String name)
	{
		return tags.get(name);
	}
	
	public void set(String name, Object tag)
	{
		tags.put(name, tag);
	}
	
	public String getString(String name)
	{
		return tags.containsKey(name) ? (String) tags.get(name) : "";
	}
	
	public void setString(String name, String value)
	{
		tags.put(name, value);
	}
}
