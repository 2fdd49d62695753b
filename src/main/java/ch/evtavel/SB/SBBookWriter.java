/*
 * Stores written books as UTF-8 text files in the books folder of the plugin's data folder and
 * turns them back into items. saveBook writes the held book as one line for the title, one for the
 * author, then one line per page, with each newline in a page written as backslash-n so that a
 * page fits on one line. giveBook reads such a file, undoes that escape and adds a new written
 * book to the player's inventory.
 */
package ch.evtavel.SB;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.inventory.CraftItemStack;
import org.bukkit.entity.Player;

public class SBBookWriter
{
	private SB plugin;
	
	public SBBookWriter(SB instance)
	{
		plugin = instance;
	}
	
	public void giveBook(Player pl, String name, CommandSender sender)
	{
		List<String> lines;
		try {
			// A missing file and any other read failure give the same message, and it goes to
			// sender, not to pl.
			lines = Files.readAllLines(new File(plugin.getDataFolder().getPath() + File.separatorChar + "books", name).toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			sender.sendMessage(ChatColor.RED + "[StandardBooks] There is no book with the name: '" + name + "' saved");
			return;
		}
		CraftItemStack stack = new CraftItemStack(Material.WRITTEN_BOOK, 1);
		SBBook book = new SBBook(stack);
		book.setTitle(lines.get(0));
		book.setAuthor(lines.get(1));
		// Every line after the title and the author is a page, so a file of exactly two lines
		// gives a book with no pages.
		String[] pages = new String[lines.size() - 2];
		for(int i = 0; i < pages.length; i++)
		{
			pages[i] = lines.get(i + 2).replace("\\n", "\n");
		}
		book.setPages(pages);
		pl.getInventory().addItem(stack);
	}
	
	public boolean saveBook(Player pl, String name)
	{
		if(pl.getItemInHand().getType() != Material.WRITTEN_BOOK)
		{
			return false;
		}
		SBBook book = new SBBook((CraftItemStack) pl.getItemInHand());
		List<String> lines = new ArrayList<String>();
		lines.add(book.getTitle());
		lines.add(book.getAuthor());
		for(String page : book.getPages())
		{
			lines.add(page.replace("\n", "\\n"));
		}
		try {
			// A failed write, such as one into a books folder that does not exist, returns false,
			// the same result as holding something other than a written book.
			Files.write(new File(plugin.getDataFolder().getPath() + File.separatorChar + "books", name).toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return false;
		}
		return true;
	}
}
