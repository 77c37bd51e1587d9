// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.command;

import org.bukkit.ChatColor;

// The server's console: prints what it is sent and holds every permission.
public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		for (ChatColor color : ChatColor.values()) {
			message = message.replace(color.toString(), color.ansi);
		}
		System.out.println(message + ChatColor.RESET.ansi);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

}
