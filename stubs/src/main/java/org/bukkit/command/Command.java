// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.command;

public class Command {

	protected final String name;

	public Command(String name) {
		this.name = name;
	}

}
