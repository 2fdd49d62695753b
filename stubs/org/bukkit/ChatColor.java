// Stand-in for Bukkit's ChatColor: the colours the plugin writes in.
package org.bukkit;

public enum ChatColor
{
	BLUE('9'), GRAY('7'), RED('c');
	
	private char code;
	
	ChatColor(char code)
	{
		this.code = code;
	}
	
	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
