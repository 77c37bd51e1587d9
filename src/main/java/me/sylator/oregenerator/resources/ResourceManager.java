/*
 * Keeps two static maps keyed by name, one of registered Resource descriptions and one of their
 * parsed YAML configurations. initialise must run before any other method, since both maps start
 * null. Loading copies a missing file from the jar to its server path and then parses it, and
 * getResource hands out the parsed result.
 */
package me.sylator.oregenerator.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;

import me.sylator.oregenerator.Main;
import me.sylator.oregenerator.exceptions.ConfigDoesNotExistExeption;
import me.sylator.oregenerator.exceptions.ResourceIsNotAvailableException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Class which is able to load, reload and save
 * resource files. Missing files are copied
 * from the archive before they are loaded.
 * Contains all the relevant information about
 * the resources.
 */
public class ResourceManager {

	private static HashMap<String, Resource> resources;
	private static HashMap<String, YamlConfiguration> loadedResources;
	
	public static void initialise() {
		resources = new HashMap<>();
		loadedResources = new HashMap<>();
	}
	
	public static void addResource(String name, Resource resource) {
		resources.put(name, resource);
	}
	
	public static void removeResource(String name) {
		resources.remove(name);
	}
	
	public static void reloadResource(String name) {
		if (!resources.containsKey(name))
			throw new ConfigDoesNotExistExeption(name);
		
		// Dropped first so that if loading fails the name stays unloaded and getResource throws
		// instead of returning stale data.
		if (loadedResources.containsKey(name))
			loadedResources.remove(name);
		
		loadResource(name, resources.get(name));
	}
	
	public static void loadResources() {
		// Starts from an empty map, so configurations loaded earlier are discarded.
		loadedResources = new HashMap<>();
		for (String name : resources.keySet()) {
			loadResource(name, resources.get(name));
		}
	}
	
	public static void saveResource(String name) {
		if (!resources.containsKey(name))
			throw new ConfigDoesNotExistExeption(name);
		try {
			// Writes to the combined path and file name; an IOException is only printed, so
			// callers get no sign of failure.
			loadedResources.get(name).save(resources.get(name).getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static YamlConfiguration getResource(String name) {
		// Throws both for unknown names and for registered names whose load failed or never ran.
		if (!resources.containsKey(name) || !loadedResources.containsKey(name))
			throw new ResourceIsNotAvailableException();
		return loadedResources.get(name);
	}
	
	private static void loadResource(String name, Resource resource) {
		File path = new File(resource.getPath());
		File file = new File(resource.getFile());
		// An existing file is never overwritten, so edits made on the server survive restarts and
		// reloads.
		if (!file.exists()) {
			if (!path.exists()) {
				path.mkdirs();
			}
			// An archive path starting with '/' is resolved from the root of the jar's classpath.
			try (InputStream stream = Main.getPlugin().getClass().getResourceAsStream(resource.getArchivePath())) {
				Files.copy(stream, file.getAbsoluteFile().toPath());
			} catch (IOException e) {
				e.printStackTrace();
				// With no copied file nothing is parsed, which leaves the name absent from the
				// loaded map.
				return;
			}
		}
		
		loadedResources.put(name, YamlConfiguration.loadConfiguration(file));
	}
	
}
