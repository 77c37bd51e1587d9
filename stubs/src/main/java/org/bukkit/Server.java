// Stand-in for the Bukkit server, not the real one: it loads plugins/*.jar and takes console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager(this.plugins);
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final Map<List<Integer>, Material> world = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server() {
		// Each new Server replaces the static one, which the tests rely on; Bukkit's own setServer
		// throws once a server is set.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[]{ jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
			try {
				String answer = line.trim().isEmpty() ? null : server.run(line);
				if (answer != null) {
					System.out.println(answer);
				}
			} catch (Exception e) {
				System.out.println("Cannot run '" + line + "': " + (e.getCause() == null ? e : e.getCause()));
			}
		}
		for (JavaPlugin plugin : server.plugins.values()) {
			plugin.onDisable();
		}
	}

	// Registers the plug-in that plugin.yml describes, with its commands and permissions, and enables it.
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name);
		for (String command : ((Map<String, Object>) description.getOrDefault("commands", new HashMap<>())).keySet()) {
			this.commands.put(command, new PluginCommand());
		}
		((Map<String, Map<String, Object>>) description.getOrDefault("permissions", new HashMap<>()))
				.forEach((permission, values) -> this.permissionDefaults.put(permission, String.valueOf(values.get("default"))));
		this.plugins.put(name, plugin);
		// Enables the plug-in as soon as it is loaded, with no onLoad call and no ordering by
		// depend or softdepend, as Bukkit does.
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return this.commands.get(name);
	}

	public ConsoleCommandSender getConsoleSender() {
		return this.console;
	}

	// Runs one console line and gives what the console prints for it, or null.
	public String run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "set":
			this.block(words).setType(Material.valueOf(words[4]));
			return null;
		case "flow":
			Block from = this.block(words);
			Block to = from.getRelative(BlockFace.valueOf(words[4]), 1);
			BlockFromToEvent event = new BlockFromToEvent(from, to);
			this.pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				// Nothing stopped the flow, so the flowing material spreads into the target.
				to.setType(from.getType());
			}
			return to.toString();
		case "as":
			return this.command(this.player(words[1]), Arrays.copyOfRange(words, 2, words.length));
		default:
			return this.command(this.console, words);
		}
	}

	private Block block(String[] words) {
		return new Block(this.world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	private String command(CommandSender sender, String[] words) {
		PluginCommand command = this.commands.get(words[0]);
		if (command == null) {
			return "Unknown command '" + words[0] + "'.";
		}
		// The command's result is dropped, so a false return prints no usage, unlike Bukkit's
		// PluginCommand.
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return null;
	}

	// A player who is no operator: holds only the permissions whose default is true or "not op".
	private CommandSender player(String name) {
		return new CommandSender() {
			@Override
			public void sendMessage(String message) {
				Server.this.console.sendMessage("[to " + name + "] " + message);
			}

			@Override
			public boolean hasPermission(String permission) {
				String value = Server.this.permissionDefaults.get(permission);
				// Only the exact strings true and not op count; Bukkit's PermissionDefault also
				// accepts spellings such as notop and !op.
				return "true".equals(value) || "not op".equals(value);
			}
		};
	}

}
