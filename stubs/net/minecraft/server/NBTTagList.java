// Stand-in for the Minecraft server's NBTTagList: a list of tags.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList
{
	private List<Object> tags = new ArrayList<Object>();
	
	public void add(Object tag)
	{
		tags.add(tag);
	}
	
	public Object get(int index)
	{
		return tags.get(index);
	}
	
	public int size()
	{
		return tags.size();
	}
}
