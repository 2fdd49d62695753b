// Stand-in for Bukkit's PlayerInventory: the items a player holds, in the order they came.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory
{
	private List<ItemStack> items = new ArrayList<ItemStack>();
	
	public void addItem(ItemStack... stacks)
	{
		// No stacking or slot limit, unlike Bukkit.
		items.addAll(Arrays.asList(stacks));
	}
	
	public ItemStack[] getContents()
	{
		return items.toArray(new ItemStack[0]);
	}
}
