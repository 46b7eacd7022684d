/* Stand-in for a Bukkit server (stubs/, not Bukkit's code). It enables the plug-in jars in plugins/, then takes console
 * lines from standard input until `stop` or the end of the input, and disables them:
 * join NAME, op NAME, chat NAME TEXT (a TEXT that starts with / is a command), move NAME, break NAME,
 * or a plug-in's command typed on the console itself. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = System.out::println;

	public static void main(String[] args) throws Exception {
		new Server().run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void run(File pluginFolder, BufferedReader input) throws Exception {
		File[] jars = pluginFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			JavaPlugin plugin = JavaPlugin.load(this, jar);
			plugins.add(plugin);
			for (String command : plugin.getDescription().getCommands()) commands.put(command, plugin);
			plugin.onEnable();
		}
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");) {
			try {
				execute(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		for (JavaPlugin plugin : plugins) plugin.onDisable();
	}

	private void execute(String line) {
		String[] words = line.split(" ", 3);
		Player player = words.length > 1 ? players.computeIfAbsent(words[1], Player::new) : null;
		switch (words[0]) {
		case "join":
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "op":
			player.setOp(true);
			break;
		case "chat":
			if (words[2].startsWith("/")) {
				command(player, words[2].substring(1));
				break;
			}
			// This chat event carries no message text, so a handler cannot read or change it,
			// unlike Bukkit's PlayerChatEvent, which holds the message and its format.
			PlayerChatEvent chat = new PlayerChatEvent(player);
			pluginManager.callEvent(chat);
			if (!chat.isCancelled()) System.out.println("<" + player.getName() + "> " + words[2]);
			break;
		case "move":
			// Cancelling this move event has no effect, and only a teleport by a handler keeps the
			// player in place, unlike Bukkit, where a cancelled PlayerMoveEvent sends the player
			// back.
			player.walk(() -> pluginManager.callEvent(new PlayerMoveEvent(player)));
			System.out.println(player.getName() + " stands at " + player.getLocation());
			break;
		case "break":
			BlockBreakEvent blockBreak = new BlockBreakEvent(player);
			pluginManager.callEvent(blockBreak);
			System.out.println(player.getName() + (blockBreak.isCancelled() ? " may not break the block" : " broke the block"));
			break;
		default:
			command(console, line);
		}
	}

	private void command(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) System.out.println("Unknown command: " + words[0]);
		else plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
