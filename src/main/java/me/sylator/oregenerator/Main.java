/*
 * Enables the plugin by setting up console messaging, registering and loading the main YAML config
 * through ResourceManager, building the ore table, and then registering the flow listener and the
 * reload command. loadProbabilities turns the config's oregeneration fractions into a 10000-slot
 * Material table held in a static field. The listener samples that table and the reload command
 * rebuilds it, so the config has to be loaded before the table is built.
 */
package me.sylator.oregenerator;

import java.util.logging.Logger;

import me.sylator.oregenerator.commands.CommandReload;
import me.sylator.oregenerator.listener.CobblestoneGenerateListener;
import me.sylator.oregenerator.resources.Resource;
import me.sylator.oregenerator.resources.ResourceManager;
import me.sylator.oregenerator.utils.ConsoleSender;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Logger logger;
	private static String version = "1.0";
	/**
	 * Lookup table of 10000 slots, one per hundredth of a percent; each material fills as many
	 * slots as its share, so a uniform random index picks it with that probability.
	 */
	private static Material[] oreProbability;

	@Override
	public void onEnable() {
		// Must be set first, since every later log call here and in onDisable reads this static
		// field.
		Main.logger = this.getLogger();
		ConsoleSender.initialise(this.getServer().getConsoleSender(), "[OreGenerator]");
		logger.info("loading configuration...");
		// The manager's maps must exist before a resource is added; loadResources then copies
		// config.yml out of the jar if it is missing and parses it.
		ResourceManager.initialise();
		ResourceManager.addResource("main", new Resource("/me/sylator/oregenerator/resources/files/config.yml", "plugins/OreGenerator/", "config.yml"));
		ResourceManager.loadResources();

		// Runs only after the config is loaded because it reads the 'main' resource; its false
		// result is not checked here.
		Main.loadProbabilities();
		
		System.out.println(" ");
		logger.info("registering listeners...");
		Bukkit.getPluginManager().registerEvents(new CobblestoneGenerateListener(), this);
		System.out.println(" ");
		logger.info("registering commands...");
		Bukkit.getPluginCommand("reloadoregenerator").setExecutor(new CommandReload());
		System.out.println(" ");
		logger.info("OreGenerator enabled!");
		System.out.println(" ");
		logger.info("Dieses Plugin wurde von beispielautor geschrieben.");
		logger.info("Es ist nicht erlaubt, das Plugin zu dekompilieren");
		logger.info("oder zu modifizieren, ohne vorher das ");
		logger.info("Einverstaendnis des Autors eingeholt zu haben.");
		System.out.println(" ");
		logger.info("Paragraph 69e Urheberrechtsgesetz: http://www.gesetze-im-internet.de/urhg/__69e.html");
		System.out.println(" ");
		logger.info("Viel Spass mit dem Plugin!");
		System.out.println(" ");
	}

	@Override
	public void onDisable() {
		logger.info("OreGenerator disabled!");
	}

	/**
	 * Looks the running instance up by the plugin name 'OreGenerator' instead of holding a
	 * reference to it.
	 */
	public static Main getPlugin() {
		return (Main) Bukkit.getPluginManager().getPlugin("OreGenerator");
	}

	public static String getVersion() {
		return version;
	}
	
	public static String getPrefix() {
		return ChatColor.AQUA + "OreGenerator" + ChatColor.GRAY + " - " + ChatColor.RESET;
	}
	
	/**
	 * Returns the array itself; a reload swaps in a new array, so callers should fetch it on each
	 * use, as the listener does.
	 */
	public static Material[] getOreProbabilities() {
		return oreProbability;
	}
	
	/**
	 * Method to load the probabilities how
	 * often an ore should appear.
	 * @return True if successful (need to make a valid setup with correct value of the ores and that they have a sum of maximum 100% itself) 
	 */
	public static boolean loadProbabilities() {
		YamlConfiguration config = ResourceManager.getResource("main");
		boolean result = true;
		// A fresh array on each call, so a reload never keeps slots from the previous config.
		oreProbability = new Material[10000];
		int pos = 0;
		for(String key : config.getConfigurationSection("config.oregeneration").getValues(false).keySet()) {
			// A fraction of 1 maps to 10000 slots and the cast truncates, e.g. 0.25 gives 2500
			// slots and 0.00005 gives 0.
			int value = (int) (config.getDouble("config.oregeneration." + key) * 10000);
			// Keys are upper-cased and the namespace prefix dropped, so 'minecraft:iron_ore' is
			// looked up as IRON_ORE.
			key = key.toUpperCase();
			if (key.startsWith("MINECRAFT:")) {
				key = key.replace("MINECRAFT:", "");
			}
			Material material = Material.getMaterial(key);
			// An unknown name stops reading further keys, and the slots from pos onward are then
			// filled with cobblestone.
			if (material == null) {
				ConsoleSender.sendMessage(ChatColor.GOLD + "Bitte ueberpruefe die Konfiguration! '" + key + "' wurde nicht erkannt.");
				result = false;
				break;
			}
			for (int i = pos; i < pos + value; i++) {
				// Past slot 9999 the current material stops being written, but pos still grows by
				// the full value, so the cobblestone fill below does not run.
				if (i > 9999) {
					ConsoleSender.sendMessage("Es wurden mehr als 100% angegeben!");
					 result = false;
					 break;
				}
				oreProbability[i] = material;
			}
			pos += value;	
		}
		// The unassigned remainder becomes cobblestone; e.g. shares 0.25 and 0.5 fill slots 0–2499
		// and 2500–7499, leaving 7500–9999 (25%) as cobblestone.
		for (int i = pos; i < 10000; i++) {
			oreProbability[i] = Material.COBBLESTONE;
		}
		return result;
	}
}
