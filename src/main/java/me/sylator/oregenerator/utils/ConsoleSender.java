/*
 * Static wrapper that writes prefixed messages to the server console. initialise must be called
 * before sendMessage, which joins prefix and text with a space, e.g. '[OreGenerator] text'.
 */
package me.sylator.oregenerator.utils;

import org.bukkit.command.ConsoleCommandSender;

public class ConsoleSender {

	private static ConsoleCommandSender sender;
	private static String prefix;
	
	public static void initialise(ConsoleCommandSender sender, String prefix) {
		ConsoleSender.sender = sender;
		ConsoleSender.prefix = prefix;
	}
	
	public static void sendMessage(String msg) {
		sender.sendMessage(prefix + " " + msg);
	}
	
	
	
}
