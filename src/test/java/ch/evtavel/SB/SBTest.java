/*
 * Runs the plugin end to end in a Server rooted at a JUnit temporary folder. start writes an
 * optional config.yml, sends System.out to a buffer, loads the plugin, types each line as console
 * input and stops the server, returning all that was printed. A line "join Name perms..." adds a
 * player holding the listed permissions, and "Name /cmd" runs a command as that player. books
 * turns a player's inventory into text to compare with EXAMPLE, and restore puts stdout back after
 * each test.
 */
package ch.evtavel.SB;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.craftbukkit.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SBTest
{
	/**
	 * What books gives for one copy of the example book: title, author, then two pages, joined by
	 * '|' and closed by ';', where the first page holds a real newline.
	 */
	private static final String EXAMPLE = "Example|StandardBooks|Page one.\nIts second line.|Page two.;";
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream stdout = System.out;
	/**
	 * Shared by every start within one test, so a later start also returns the output of the
	 * earlier runs.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Only the most recent server, so books reads players from the last start.
	 */
	private Server server;
	
	/**
	 * A second start in one test reuses the same folder, so books and config from the earlier run
	 * remain; server.stop waits for scheduled tasks, so delayed gifts are done before anything is
	 * checked.
	 */
	private String start(String config, String... lines) throws Exception
	{
		File data = new File(folder.getRoot(), "StandardBooks");
		if(config != null)
		{
			// The data folder must exist before config.yml can be written into it ahead of the
			// load.
			data.mkdirs();
			Files.write(new File(data, "config.yml").toPath(), config.getBytes());
		}
		System.setOut(new PrintStream(out, true));
		server = new Server(folder.getRoot());
		server.load();
		for(String line : lines)
		{
			server.type(line);
		}
		server.stop();
		return out.toString();
	}
	
	private String books(String player)
	{
		String books = "";
		for(ItemStack item : server.getPlayer(player).getInventory().getContents())
		{
			// Every item is cast to CraftItemStack, so this relies on each inventory item being
			// one; an empty inventory gives an empty string.
			SBBook book = new SBBook((CraftItemStack) item);
			books += book.getTitle() + "|" + book.getAuthor() + "|" + String.join("|", book.getPages()) + ";";
		}
		return books;
	}
	
	@After
	public void restore()
	{
		System.setOut(stdout);
	}
	
	@Test
	public void loadWritesConfigAndExample() throws Exception
	{
		start(null);
		File books = new File(folder.getRoot(), "StandardBooks/books");
		assertTrue(new File(folder.getRoot(), "StandardBooks/config.yml").isFile());
		// Replacing the books folder with a plain file of that name checks that a second load and
		// a list run without an exception when the folder cannot be used.
		assertTrue(new File(books, "example").delete() && books.delete() && books.createNewFile());
		start(null, "sbs list");
	}
	
	@Test
	public void listNamesBooks() throws Exception
	{
		String out = start(null, "sbs list", "join Alice sb.list", "Alice /sbs list", "join Bob", "Bob /sbs list");
		// Console output carries no colour code, while Alice's copy starts with the code BLUE
		// prints; Bob lacks sb.list and gets the red refusal.
		assertTrue(out.startsWith("[StandardBooks] example, \n[to Alice] \u00a79[StandardBooks] example, \n"));
		assertTrue(out.contains("[to Bob] \u00a7c[StandardBooks] You do not have permission to do that."));
	}
	
	@Test
	public void helpAndConsoleRefusal() throws Exception
	{
		String out = start(null, "join Alice", "Alice /sbs", "Alice /sbs foo", "sbs save x");
		// Three pieces mean the help text appears exactly twice, for "/sbs" and for "/sbs foo",
		// while the console's save gets the console refusal instead.
		assertEquals(3, out.split("Hold a written book").length);
		assertTrue(out.contains("\u00a7c[StandardBooks] You can only perform the 'list' and the 'give playername' commands via console.\n"));
	}
	
	@Test
	public void giveToSelf() throws Exception
	{
		start(null, "join Alice sb.give.example", "Alice /sbs give example", "Alice /sbs give nope", "join Bob", "Bob /sbs give example");
		// Alice gets one book for example and nothing for the unknown name nope; Bob, without
		// sb.give.example, gets nothing.
		assertEquals(EXAMPLE, books("Alice"));
		assertEquals("", books("Bob"));
	}
	
	@Test
	public void giveToOther() throws Exception
	{
		String out = start(null, "join Alice sb.give.other", "join Bob", "Alice /sbs give example Bob", "sbs give example Bob", "Alice /sbs give example Carol", "sbs give example Carol");
		// Bob gets one copy from Alice, who holds sb.give.other, and one from the console, while
		// Alice gets none herself.
		assertEquals(EXAMPLE + EXAMPLE, books("Bob"));
		assertEquals("", books("Alice"));
		// Carol never joined, so both attempts to give to her fail, and both forms of the offline
		// message must appear.
		assertTrue(out.contains("(Carol) online") && out.contains("'Carol' online"));
	}
	
	@Test
	public void saveAndGiveBack() throws Exception
	{
		start(null, "join Alice sb.give.example sb.save", "Alice /sbs save empty", "Alice /sbs give example", "Alice /sbs save ../copy", "Alice /sbs save copy",
				"join Bob sb.give.example", "Bob /sbs give example", "Bob /sbs save bobs", "join Carol", "sbs give copy Carol");
		// Carol's copy equals EXAMPLE, so the save-and-load round trip keeps the page that holds a
		// newline.
		assertEquals(EXAMPLE, books("Carol"));
		// Only example and copy exist: the save with an empty hand and Bob's save without sb.save
		// wrote nothing.
		assertEquals(2, new File(folder.getRoot(), "StandardBooks/books").list().length);
		// The name ../copy would point from books up into StandardBooks, and no such file may
		// appear.
		assertFalse(new File(folder.getRoot(), "StandardBooks/copy").exists());
	}
	
	@Test
	public void helpAndRulesOverride() throws Exception
	{
		String out = start("helpoverride: true\nrulesoverride: true\nrulebook: none\n", "join Alice sb.help sb.rules", "Alice /help", "Alice /rules",
				"join Bob sb.ignorehelp sb.ignorerules", "Bob /help", "Bob /rules", "join Carol", "Carol /help", "Carol /rules");
		// Alice's single book comes from /help, because rulebook names a book that does not exist.
		assertEquals(EXAMPLE, books("Alice"));
		assertTrue(out.contains("[to Alice] \u00a7c[StandardBooks] There is no book with the name: 'none' saved"));
		// Bob's ignore permissions let both commands through to the server, which knows neither;
		// Carol, with no permissions, is refused both times.
		assertTrue(out.contains("[to Bob] Unknown command.\n[to Bob] Unknown command.\n[to Carol] \u00a7c[StandardBooks] You don't"));
		assertEquals(3, out.split("You don't have").length);
		assertEquals("", books("Carol"));
	}
	
	@Test
	public void bookOnFirstJoinOnly() throws Exception
	{
		start("firstjoin: true\n", "join Dan", "join Eve", "join Eve");
		assertEquals(EXAMPLE, books("Dan"));
		// Eve's first join does give a book, but her second join makes a new Player with an empty
		// inventory and hasPlayedBefore true, so the empty result shows that the rejoin got
		// nothing.
		assertEquals("", books("Eve"));
		// A new Server starts with no players, so Dan counts as never played and only firstjoin:
		// false keeps him empty-handed.
		start("firstjoin: false\n", "join Dan");
		assertEquals("", books("Dan"));
	}
}
