// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			// Malformed YAML throws here, where Bukkit only logs it.
			config.values = new Yaml().load(in);
		} catch (IOException e) {
			// no file yet
		}
		return config;
	}
}
