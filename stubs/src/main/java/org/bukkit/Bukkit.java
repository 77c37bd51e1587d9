// Stand-in for the Bukkit server API, not the real one.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return Bukkit.server;
	}

	public static PluginManager getPluginManager() {
		return Bukkit.server.getPluginManager();
	}

	public static PluginCommand getPluginCommand(String name) {
		return Bukkit.server.getPluginCommand(name);
	}

}
