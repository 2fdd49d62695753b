// Stand-in for Bukkit's Player: an online player with the permissions it joined with.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	private String name;
	private List<String> permissions;
	private boolean playedBefore;
	private PlayerInventory inventory = new PlayerInventory();
	
	public Player(String name, List<String> permissions, boolean playedBefore)
	{
		this.name = name;
		this.permissions = permissions;
		this.playedBefore = playedBefore;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean hasPermission(String permission)
	{
		return permissions.contains(permission);
	}
	
	public void sendMessage(String message)
	{
		System.out.println("[to " + name + "] " + message);
	}
	
	public boolean hasPlayedBefore()
	{
		return playedBefore;
	}
	
	public PlayerInventory getInventory()
	{
		return inventory;
	}
	
	/**
	 * Gives the first item ever added, or air if there is none, unlike Bukkit, which gives the
	 * item in the selected hotbar slot.
	 */
	public ItemStack getItemInHand()
	{
		ItemStack[] items = inventory.getContents();
		return items.length > 0 ? items[0] : new ItemStack(Material.AIR);
	}
}
