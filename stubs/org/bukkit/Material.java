// Stand-in for Bukkit's Material: the item types the plugin uses.
package org.bukkit;

public enum Material
{
	AIR(0), WRITTEN_BOOK(387);
	
	private int id;
	
	Material(int id)
	{
		this.id = id;
	}
	
	public int getId()
	{
		return id;
	}
}
