// Stand-in of the Minecraft server: loads plug-ins, lets players join and runs their commands.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();

	public Server(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Whole names only, ignoring case; Bukkit also falls back to an online player whose name
	 * starts with the text.
	 */
	public Player getPlayer(String name) {
		return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile pdf = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(pdf.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(pdf, new File(pluginsFolder, pdf.getName()), loader);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Handlers stay registered here; Bukkit unregisters a disabled plug-in's listeners.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		plugins.remove(plugin);
		plugin.onDisable();
	}

	public void join(Player player) {
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		return false;
	}
}
