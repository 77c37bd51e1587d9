// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A YAML file's values, read and written by snakeyaml; a section is one too.
public class YamlConfiguration {

	private final Map<String, Object> values;

	private YamlConfiguration(Map<String, Object> values) {
		this.values = values == null ? new LinkedHashMap<>() : values;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			return new YamlConfiguration(new Yaml().load(reader));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = this.values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public YamlConfiguration getConfigurationSection(String path) {
		Object value = this.get(path);
		return value instanceof Map ? new YamlConfiguration((Map<String, Object>) value) : null;
	}

	// The section's own keys in the file's order, as with deep false.
	public Map<String, Object> getValues(boolean deep) {
		return this.values;
	}

	public double getDouble(String path) {
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void save(String file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(Paths.get(file))) {
			new Yaml(options).dump(this.values, writer);
		}
	}

}
