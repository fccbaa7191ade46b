// Stand-in of Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader loader;
	private FileConfiguration config;
	private final Map<String, Command> commands = new HashMap<>();

	public void init(PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		if (description.get("commands") instanceof Map<?, ?> declared) {
			declared.keySet().forEach(name -> commands.put((String) name, new Command((String) name, description.getString("commands." + name + ".usage"))));
		}
	}

	public void onEnable() {}

	public void onDisable() {}

	public PluginDescriptionFile getDescription() { return description; }

	public File getDataFolder() { return dataFolder; }

	/**
	 * Messages get no '[name] ' prefix here, which Bukkit's plug-in logger adds.
	 */
	public Logger getLogger() { return Logger.getLogger(description.getName()); }

	public Command getCommand(String name) { return commands.get(name); }

	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			// Keys absent from an existing file read as null, false or 0 here; Bukkit uses the
			// jar's config.yml as defaults for them.
			try (InputStream in = file.exists() ? new FileInputStream(file) : loader.findResource("config.yml").openStream()) {
				config = new FileConfiguration(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
