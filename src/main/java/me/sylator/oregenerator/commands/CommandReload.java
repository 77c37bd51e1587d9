package me.sylator.oregenerator.commands;

import me.sylator.oregenerator.Main;
import me.sylator.oregenerator.resources.ResourceManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Class which allows us to (re)load the probabilities for ores
 */
public class CommandReload implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("oregenerator.reload")) {
			sender.sendMessage(Main.getPrefix() + ChatColor.RED + "You don't have permission to execute this command!");
			// Returning true keeps Bukkit from printing the command usage.
			return true;
		}
		
		// The file is reread first, so edits on the server take effect.
		ResourceManager.reloadResource("main");
		if (Main.loadProbabilities()) {
			sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "Plugin reloaded!");
		} else {
			sender.sendMessage(Main.getPrefix() + ChatColor.GOLD + "Plugin reloaded with warnings.");
		}
		
		return true;
	}

	
	
}
