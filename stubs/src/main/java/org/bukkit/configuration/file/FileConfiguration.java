// Stand-in of Bukkit's YAML configuration, read by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's abstract FileConfiguration, this one parses YAML itself when constructed.
 */
public class FileConfiguration {
	private final Object root;

	public FileConfiguration(InputStream in) { root = new Yaml().load(in); }

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }

	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
}
