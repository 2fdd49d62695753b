/*
 * Reads and writes the author, title and pages of a book item by working directly on the server
 * item stack's NBT tag. The constructor creates an empty tag when none exists, so later getters
 * and setters never meet a null tag. The setters cut author and title to 16 characters and each
 * page to 256.
 */
package ch.evtavel.SB;

import net.minecraft.server.ItemStack;
import net.minecraft.server.NBTTagCompound;
import net.minecraft.server.NBTTagList;
import net.minecraft.server.NBTTagString;

import org.bukkit.craftbukkit.inventory.CraftItemStack;

public class SBBook
{
	private ItemStack book;
	
	public SBBook(CraftItemStack stack)
	{
		this.book = stack.getHandle();
		if(book.tag == null)
		{
			book.tag = new NBTTagCompound();
		}
	}
	
	public String getAuthor()
	{
		return book.tag.getString("author");
	}
	
	public String getTitle()
	{
		return book.tag.getString("title");
	}
	
	@SuppressWarnings("unchecked")
	public String[] getPages()
	{
		// A book with no pages tag returns null rather than an empty array, so callers must check
		// for null.
		NBTTagList list = (NBTTagList) book.tag.get("pages");
		if(list == null)
		{
			return null;
		}
		String[] result = new String[list.size()];
		
		for(int i = 0; i < list.size(); i++)
		{
			// Each list entry is cast to NBTTagString; an entry of any other tag type throws
			// ClassCastException.
			result[i] = ((NBTTagString) list.get(i)).data;
		}
		
		return result;
	}
	
	public void setAuthor(String name)
	{
		if(name.length() > 16)
		{
			name = name.substring(0, 16);
		}
		
		book.tag.setString("author", name);
	}
	
	public void setTitle(String title)
	{
		if(title.length() > 16)
		{
			title = title.substring(0, 16);
		}
		
		book.tag.setString("title", title);
	}
	
	public void setPages(String[] pages)
	{
		// Replaces the whole pages list rather than appending to it; for example, a 300-character
		// page is stored as its first 256 characters.
		NBTTagList list = new NBTTagList();
		
		for(int i = 0; i < pages.length; i++)
		{
			String page = pages[i];
			if(page.length() > 256)
				page = page.substring(0, 256);
			NBTTagString tagString = new NBTTagString(page);
			tagString.data = page;
			list.add(tagString);
		}
		
		book.tag.set("pages", list);
	}
}
