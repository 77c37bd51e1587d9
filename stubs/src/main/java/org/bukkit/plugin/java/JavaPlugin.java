// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class JavaPlugin {

	private String name;

	// The server gives the name from plugin.yml before it enables the plug-in.
	public final void init(String name) {
		this.name = name;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return Logger.getLogger(this.name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

}
