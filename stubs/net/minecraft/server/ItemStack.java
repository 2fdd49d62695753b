// Stand-in for the Minecraft server's ItemStack: an item id and its NBT tag.
package net.minecraft.server;

public class ItemStack
{
	public int id;
	public NBTTagCompound tag;
	
	public ItemStack(int id)
	{
		this.id = id;
	}
}
