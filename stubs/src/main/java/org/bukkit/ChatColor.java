// Stand-in for the Bukkit server API, not the real one.
package org.bukkit;

public enum ChatColor {

	AQUA('b', 96), GOLD('6', 33), GRAY('7', 37), GREEN('a', 92), RED('c', 91), RESET('r', 0);

	private final char code;
	// The terminal's escape that the console prints in place of the code.
	public final String ansi;

	ChatColor(char code, int ansi) {
		this.code = code;
		this.ansi = "\u001B[" + ansi + "m";
	}

	@Override
	public String toString() {
		return "\u00A7" + this.code;
	}

}
