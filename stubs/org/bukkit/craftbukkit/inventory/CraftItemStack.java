// Stand-in for CraftBukkit's CraftItemStack: a Bukkit item over a Minecraft item.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack
{
	private net.minecraft.server.ItemStack handle;
	
	public CraftItemStack(Material type, int amount)
	{
		// The amount is ignored, unlike CraftBukkit.
		super(type);
		handle = new net.minecraft.server.ItemStack(type.getId());
	}
	
	public net.minecraft.server.ItemStack getHandle()
	{
		return handle;
	}
}
