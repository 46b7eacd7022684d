/* Stand-in for Bukkit's FileConfiguration (stubs/, not Bukkit's code): settings under nested keys such as MySQL.Host,
 * with defaults and a header, kept in a YAML file through SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;

	public FileConfiguration(File file) {
		this.file = file;
		if (file.isFile()) try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null) root = loaded;
		} catch (IOException e) {
			Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
		}
	}

	public class Options {
		public Options header(String text) {
			header = text;
			return this;
		}

		/** With true, every default that the file does not set is set, and so saved. */
		public Options copyDefaults(boolean copy) {
			// Copies at once only the defaults added before this call; in Bukkit copyDefaults is
			// an option, so defaults added later are saved too.
			if (copy) defaults.forEach((path, value) -> {
				if (get(path) == null) set(path, value);
			});
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : String.valueOf(value);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	/**
	 * A path the file does not set gives null here even after addDefault, unlike Bukkit, which
	 * falls back to the default.
	 */
	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		node.put(keys[keys.length - 1], value);
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = (header == null ? "" : "# " + header + "\n") + new Yaml(options).dump(root);
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			Bukkit.getLogger().severe("Cannot save " + file + ": " + e);
		}
	}
}
