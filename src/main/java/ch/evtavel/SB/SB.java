/*
 * Bukkit plugin entry point that sets up the book system on enable. It makes sure config.yml and a
 * books/example file exist in the data folder, then registers the event listener. The
 * command-preprocess listener is registered only when the help or rules override is switched on,
 * and the sbs command is bound to the executor. It optionally starts metrics and hands the
 * configured first delay to the listener. The four helpers are each built with a reference back to
 * this plugin, and the command classes reach the shared book writer through getWriter.
 */
package ch.evtavel.SB;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SB extends JavaPlugin
{
	/**
	 * Assigned only in onEnable, so onDisable depends on onEnable having run first.
	 */
	private Logger log;
	private final SBListener listener = new SBListener(this);
	private final SBCommListener comLis = new SBCommListener(this);
	private final SBCommandExecutor executor = new SBCommandExecutor(this);
	private final SBBookWriter writer = new SBBookWriter(this);
	
	@Override
	public void onEnable()
	{
		log = this.getServer().getLogger();
		File configFile = new File(getDataFolder().getPath() + File.separatorChar + "config.yml");
		File exampleFile = new File(getDataFolder().getPath() + File.separatorChar + "books" + File.separatorChar + "example");
		
		if(!configFile.exists())
		{
			log.info("[StandaradBooks] Config file does not exist. Will be created now.");
			saveDefaultConfig();
		}
		
		if(!exampleFile.exists())
		{
			createExample(exampleFile, "example.txt");
		}
		
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(listener, this);
		
		// Both flags are read once here, so if both are false at enable time the preprocess
		// listener is never registered, whatever the config later says.
		if(getConfig().getBoolean("helpoverride", false) || getConfig().getBoolean("rulesoverride", false))
		{
			pm.registerEvents(comLis, this);
		}
		
		this.getCommand("sbs").setExecutor(executor);
		
		final PluginDescriptionFile pdfFile = this.getDescription();
		
		if(getConfig().getBoolean("sendmetrics", true))
		{
			try {
			    MetricsLite metrics = new MetricsLite(this);
			    metrics.start();
			} catch (IOException e) {
			    // Failed to submit the stats :-(
				System.out.println("[DeathHappens] Failed to submit the stats");
				e.printStackTrace();
			}
		}
		
		// A missing firstdelay key gives a delay of 0.
		listener.setDelay(getConfig().getLong("firstdelay", 0));
		
		log.info("StandardBooks v" + pdfFile.getVersion() + " loaded.");
	}
	
	/**
	 * Copies a classpath resource byte for byte into the given file, creating the books directory
	 * first; mkdir creates only that one level, and every failure is printed and then skipped
	 * rather than thrown.
	 */
	private void createExample(File file, String source)
	{
		File dir = new File(getDataFolder().getPath() + File.separatorChar + "books");
		dir.mkdir();
		
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		InputStream is = getClass().getResourceAsStream("/" + source);
		BufferedInputStream buffIn = new BufferedInputStream(is);
		BufferedOutputStream bufOut = null;
		try {
			bufOut = new BufferedOutputStream(new FileOutputStream(file));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		byte[] inByte = new byte[4096];
		
		int count = -1;
		try {
			// If the output stream could not be opened, bufOut is null and the copy loop is
			// skipped, leaving the empty file from createNewFile; each read moves at most 4096
			// bytes.
			while(bufOut != null && (count = buffIn.read(inByte)) != -1)
			{
				bufOut.write(inByte, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Each stream is closed in its own try, so a failure closing the output still lets the
		// input be closed.
		try {
			if(bufOut != null)
			{
				bufOut.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			buffIn.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDisable()
	{
		log.info("StandardBooks disabled");
	}

	public SBBookWriter getWriter()
	{
		return writer;
	}
}
