/*
 * Runs when the plugin is enabled: it binds the strip command to a Strip executor, logs the
 * plugin's name and version, and writes the default config.yml if none exists.
 */
package me.ellatec.spigot.striparmor;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		PluginDescriptionFile pdf = this.getDescription();
		Logger l = this.getLogger();
		getCommand("strip").setExecutor(new Strip(this));
		l.info(pdf.getName() + " by QuietOtter42 has been enabled. You are currently running version " + pdf.getVersion() + ".");
		final File c = new File(this.getDataFolder(), "config.yml");
		// Checking for the file first leaves an existing, possibly edited config.yml untouched.
		if(!c.exists()) {
			this.saveDefaultConfig();
		}
	}
}
