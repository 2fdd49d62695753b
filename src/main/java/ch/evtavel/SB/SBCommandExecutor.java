package ch.evtavel.SB;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the sbs command for the console and for players, choosing a branch by argument count. A
 * book is simply a file name in the data folder's books directory, which listBooks reads fresh on
 * each call, so existence checks always reflect the current disk. Saving first checks the name
 * with isBookName and then delegates to the writer's saveBook.
 */
public class SBCommandExecutor implements CommandExecutor
{
private SB plugin;
	
	public SBCommandExecutor(SB instance)
	{
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args)
	{
		// The console may only use "list" with one argument or "give book player" with three;
		// every other form gets the same usage message and still returns true.
		if(!(sender instanceof Player))
		{
			if(args.length == 1)
			{
				if(args[0].equalsIgnoreCase("list"))
				{
					sender.sendMessage("[StandardBooks] " + getStringList(listBooks()));
					return true;
				}
				else
				{
					sender.sendMessage(ChatColor.RED + "[StandardBooks] You can only perform the 'list' and the 'give playername' commands via console.");
					return true;
				}
			}
			else if(args.length == 3)
			{
				if(args[0].equalsIgnoreCase("give"))
				{
					String book = args[1];
					String playername = args[2];
					if(bookExists(book))
					{
						// A null result means no online player matched the given name.
						Player pl = plugin.getServer().getPlayer(playername);
						if(pl == null)
						{
							sender.sendMessage(ChatColor.RED + "[StandardBooks] There is no player with the name: '" + playername + "' online.");
							return true;
						}
						plugin.getWriter().giveBook(pl, book, sender);
						sender.sendMessage("[StandardBooks] The book " + book + " was given to " + playername + ".");
						return true;
					}
					else
					{
						sender.sendMessage(ChatColor.RED + "[StandardBooks] There is no book with the name: '" + book + "' saved");
						return true;
					}
				}
				else
				{
					sender.sendMessage(ChatColor.RED + "[StandardBooks] You can only perform the 'list' and the 'give playername' commands via console.");
					return true;
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "[StandardBooks] You can only perform the 'list' and the 'give playername' commands via console.");
				return true;
			}
		}
		Player player = (Player) sender;
		
		// Player commands are dispatched by argument count; counts above three fall to the usage
		// text.
		switch(args.length)
		{
			case 0:
				// With no arguments, a command named help or rules gives the configured book if
				// the player has sb.help or sb.rules; any other name shows the usage text.
				if(cmd.getName().equalsIgnoreCase("help"))
				{
					//give book
					if(player.hasPermission("sb.help"))
					{
						plugin.getWriter().giveBook(player, plugin.getConfig().getString("helpbook"), player);
					}
					else
					{
						player.sendMessage(ChatColor.RED + "[StandardBooks] You do not have permission to do that.");
					}
					
					return true;
				}
				else if(cmd.getName().equalsIgnoreCase("rules"))
				{
					if(player.hasPermission("sb.rules"))
					{
						plugin.getWriter().giveBook(player, plugin.getConfig().getString("rulebook"), player);
					}
					else
					{
						player.sendMessage(ChatColor.RED + "[StandardBooks] You do not have permission to do that.");
					}
					
					return true;
				}
				else
				{
					help(player);
					return true;
				}
			case 1:
				if(args[0].equalsIgnoreCase("list"))
				{
					if(player.hasPermission("sb.list"))
					{
						player.sendMessage(ChatColor.BLUE + "[StandardBooks] " + getStringList(listBooks()));
					}
					else
					{
						player.sendMessage(ChatColor.RED + "[StandardBooks] You do not have permission to do that.");
					}
				}
				else
				{
					help(player);
				}
				return true;
			case 2:
				// Every branch of this inner switch returns, so control never falls through into
				// case 3.
				switch(args[0].toLowerCase())
				{
				case "give":
					if(!bookExists(args[1]))
					{
						player.sendMessage(ChatColor.RED + "[StandardBooks] There is no book with that name.");
						return true;
					}
					else 
					{
						// Permission is checked per book; for example, giving the book "example"
						// to oneself needs sb.give.example.
						if(player.hasPermission("sb.give." + args[1]))
						{
							plugin.getWriter().giveBook(player, args[1], sender);
							player.sendMessage(ChatColor.BLUE + "[StandardBooks] You loaded the book: " + args[1]);
							return true;
						}
						else
						{
							player.sendMessage(ChatColor.RED + "[StandardBooks] You do not have permission to do that.");
							return true;
						}
					}
				case "save":
					if(player.hasPermission("sb.save"))
					{
						// The name is checked before saving, so a name that resolves outside the
						// books folder is rejected with the generic save error.
						if(!isBookName(args[1]))
						{
							player.sendMessage(ChatColor.RED + "[StandardBooks] An error occured while saving book");
							return true;
						}
						boolean succ = plugin.getWriter().saveBook(player, args[1]);
						if(succ)
						{
							player.sendMessage(ChatColor.BLUE + "[StandardBooks] Book successfully saved");
							return true;
						}
						else
						{
							player.sendMessage(ChatColor.RED + "[StandardBooks] An error occured while saving book");
							return true;
						}
					}
					else
					{
						player.sendMessage(ChatColor.RED + "[StandardBooks] You do not have permission to do that.");
						return true;
					}
				default:
					help(player);
					return true;
				}
			case 3:
				if(args[0].equalsIgnoreCase("give"))
				{
					if(!bookExists(args[1]))
					{
						player.sendMessage(ChatColor.RED + "[StandardBooks] There is no book with that name.");
						return true;
					}
					else
					{
						// Giving a book to someone else needs only sb.give.other, not the per-book
						// permission.
						if(!player.hasPermission("sb.give.other"))
						{
							player.sendMessage(ChatColor.RED + "[StandardBooks] You do not have permission to do that.");
							return true;
						}
						else
						{
							Player pl = plugin.getServer().getPlayer(args[2]);
							if(pl == null)
							{
								player.sendMessage(ChatColor.RED + "[StandardBooks] There is no Player with that name (" + args[2] + ") online.");
								return true;
							}
							plugin.getWriter().giveBook(pl, args[1], player);
							player.sendMessage(ChatColor.BLUE + "[StandardBooks] You gave Player " + pl.getName() + " the book: " + args[1]);
						}
					}
				}
				else
				{
					help(player);
				}
				return true;
			default:
				help(player);
				return true;
		}
	}
	
	/**
	 * Joins names with ", " and leaves a trailing separator; for example, ["a","b"] gives "a, b,
	 * ", and an empty array gives "".
	 */
	private String getStringList(String[] listBooks)
	{
		String list = "";
		for(String book : listBooks)
		{
			list += book + ", ";
		}
		return list;
	}

	/**
	 * Accepts a name only when its canonical path sits directly in the books folder. For example,
	 * "../config.yml" resolves to the data folder, and "sub/x" has books/sub as its parent, so
	 * both return false. An IOException also returns false.
	 */
	private boolean isBookName(String name)
	{
		File folder = new File(plugin.getDataFolder().getPath() + File.separatorChar + "books");
		try {
			File target = new File(folder, name).getCanonicalFile();
			return folder.getCanonicalFile().equals(target.getParentFile());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Uses an exact, case-sensitive match against the file names, so "Example" does not match a
	 * file named "example".
	 */
	private boolean bookExists(String buch)
	{
		for(String name:listBooks())
		{
			if(name.equals(buch))
			{
				return true;
			}
		}
		return false;
	}

	private void help(Player pl)
	{
		pl.sendMessage(ChatColor.BLUE + "============================================");
		pl.sendMessage(ChatColor.GRAY + "[StandardBooks] Hold a written book and type " + ChatColor.BLUE + "/sbs save [bookname] " 
		+ ChatColor.GRAY + "to save the book.");
		pl.sendMessage(ChatColor.GRAY + "[StandardBooks] For a List of existing Books type " + ChatColor.BLUE + "/sbs list ");
		pl.sendMessage(ChatColor.GRAY + "[StandardBooks] Type " + ChatColor.BLUE + "/sbs give [bookname] " 
		+ ChatColor.GRAY + "to insert a book.");
		pl.sendMessage(ChatColor.GRAY + "[StandardBooks] Type " + ChatColor.BLUE + "/sbs give [bookname] [playername] " 
		+ ChatColor.GRAY + "to give an other player a book.");
		pl.sendMessage(ChatColor.BLUE + "============================================");
	}
	
	/**
	 * listFiles returns null when the folder is missing or is not a directory, which becomes an
	 * empty array. Every entry, including subdirectories, is listed in whatever order listFiles
	 * returns.
	 */
	private String[] listBooks()
	{
		File folder = new File(plugin.getDataFolder().getPath() + File.separatorChar + "books");
		File[] files = folder.listFiles();
		if(files == null)
		{
			files = new File[0];
		}
		String[] books = new String[files.length];
		
		for(int i = 0; i < files.length; i++)
		{
			books[i] = files[i].getName();
		}
		
		return books;
	}
}
