// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.command;

// A command that a plugin.yml declares, run through the executor that the plug-in set.
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return this.executor.onCommand(sender, this, label, args);
	}

}
