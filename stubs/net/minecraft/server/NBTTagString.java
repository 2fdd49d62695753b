// Stand-in for the Minecraft server's NBTTagString: a tag holding a string.
package net.minecraft.server;

public class NBTTagString
{
	public String data;
	
	/**
	 * The name is dropped here; the server's tag keeps it.
	 */
	public NBTTagString(String name)
	{
	}
}
