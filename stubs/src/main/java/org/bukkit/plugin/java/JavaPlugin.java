/* Stand-in for Bukkit's JavaPlugin (stubs/, not Bukkit's code): loads a plug-in jar by its plugin.yml and gives the
 * plug-in its server, its folder plugins/NAME and its config.yml there. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private File file;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	/** Creates the main class that the plugin.yml of jar names, with the server's classes as its parent. */
	public static JavaPlugin load(Server server, File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		PluginDescriptionFile description;
		// Without a plugin.yml this throws NullPointerException, where Bukkit throws
		// InvalidDescriptionException.
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.file = jar;
		plugin.description = description;
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	protected File getFile() {
		return file;
	}

	public File getDataFolder() {
		return new File(file.getParentFile(), description.getName());
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/** Reads config.yml again. */
	public void reloadConfig() {
		// Unlike Bukkit, the defaults from the jar's config.yml are not applied.
		config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}
}
