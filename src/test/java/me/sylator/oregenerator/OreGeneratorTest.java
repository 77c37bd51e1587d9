/*
 * Tests the ore generator plug-in end to end in the stub server, sharing state through the config
 * file on disk and through statics. Each test first calls enable, which resets config.yml and
 * loads the plug-in through a new Server, so Bukkit's static server and Main's table both come
 * from the latest enable. The table helper builds the expected tables as 10000 slots, where a
 * config fraction f fills f times 10000 slots. Reloads go through the registered command, and
 * flows go through Server.run console lines.
 */
package me.sylator.oregenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.sylator.oregenerator.exceptions.ConfigDoesNotExistExeption;
import me.sylator.oregenerator.exceptions.ResourceIsNotAvailableException;
import me.sylator.oregenerator.resources.Resource;
import me.sylator.oregenerator.resources.ResourceManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Test;

// Enables the plug-in in the stand-in server from the test class path, in target/test-run.
public class OreGeneratorTest {

	/**
	 * Relative, so the file lands under the working directory; enable deletes it first, so no test
	 * sees another test's file.
	 */
	private static final Path CONFIG = Paths.get("plugins/OreGenerator/config.yml");
	/**
	 * The default config's table: 1000 coal, 500 iron, 200 gold and 100 diamond slots, then 10000
	 * - 1800 = 8200 cobblestone.
	 */
	private static final Material[] DEFAULT = table(Material.COAL_ORE, 1000, Material.IRON_ORE, 500, Material.GOLD_ORE, 200, Material.DIAMOND_ORE, 100);

	private Server server;

	// With these lines under config.oregeneration, or with no config file when null.
	private void enable(String oregeneration) throws Exception {
		Files.deleteIfExists(CONFIG);
		if (oregeneration != null) {
			this.write(oregeneration);
		}
		// A new Server replaces Bukkit's static server, so getPluginCommand in reload reaches this
		// plug-in; load runs onEnable at once.
		this.server = new Server();
		this.server.load(Main.class.getClassLoader());
	}

	private void write(String oregeneration) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// The given lines need four spaces of indent to sit under oregeneration.
		Files.write(CONFIG, ("config:\n  oregeneration:\n" + oregeneration).getBytes());
	}

	// Each material for its count of slots, in order, then cobblestone.
	private static Material[] table(Object... slots) {
		List<Material> table = new ArrayList<>();
		for (int i = 0; i < slots.length; i += 2) {
			// Arguments alternate a material and an Integer count; table(DIAMOND_ORE, 2500,
			// IRON_ORE, 5000) gives 2500 diamond, 5000 iron, then 2500 cobblestone.
			table.addAll(Collections.nCopies((Integer) slots[i + 1], (Material) slots[i]));
		}
		// Counts that add up to more than 10000 make nCopies throw.
		table.addAll(Collections.nCopies(10000 - table.size(), Material.COBBLESTONE));
		return table.toArray(new Material[0]);
	}

	private static String reload(boolean op) {
		// An array lets the anonymous sender store the reply; only the last message is kept, and
		// the result is null if none is sent.
		String[] reply = new String[1];
		Bukkit.getPluginCommand("reloadoregenerator").execute(new CommandSender() {
			public void sendMessage(String message) {
				reply[0] = message;
			}

			public boolean hasPermission(String name) {
				return op && name.equals("oregenerator.reload");
			}
		}, "reloadoregenerator", new String[0]);
		return reply[0];
	}

	@Test
	public void enablingCopiesTheDefaultConfigAndBuildsTheTableInItsOrder() throws Exception {
		this.enable(null);
		assertTrue(Files.exists(CONFIG));
		assertArrayEquals(DEFAULT, Main.getOreProbabilities());
	}

	@Test
	public void anExistingConfigIsKeptAndItsKeysMayHaveAPrefixOrLowerCase() throws Exception {
		String lines = "    minecraft:diamond_ore: 0.25\n    Iron_Ore: 0.5\n";
		this.enable(lines);
		assertEquals("config:\n  oregeneration:\n" + lines, new String(Files.readAllBytes(CONFIG)));
		// Fractions become slots in the file's key order: 0.25 gives 2500 diamond first, 0.5 gives
		// 5000 iron, and 2500 cobblestone remain.
		assertArrayEquals(table(Material.DIAMOND_ORE, 2500, Material.IRON_ORE, 5000), Main.getOreProbabilities());
	}

	@Test
	public void reloadNeedsThePermissionAndRereadsTheFile() throws Exception {
		this.enable(null);
		this.write("    DIAMOND_ORE: 1.0\n");
		assertEquals(Main.getPrefix() + ChatColor.RED + "You don't have permission to execute this command!", reload(false));
		// The denied reload leaves the old table, though the file has already changed.
		assertArrayEquals(DEFAULT, Main.getOreProbabilities());
		assertEquals(Main.getPrefix() + ChatColor.GREEN + "Plugin reloaded!", reload(true));
		assertArrayEquals(table(Material.DIAMOND_ORE, 10000), Main.getOreProbabilities());
	}

	@Test
	public void anUnknownMaterialOrMoreThanAllGiveWarningsAndAFullTable() throws Exception {
		String warnings = Main.getPrefix() + ChatColor.GOLD + "Plugin reloaded with warnings.";
		this.enable(null);
		// Keys after an unknown one are skipped.
		this.write("    COAL_ORE: 0.1\n    NO_SUCH_ORE: 0.1\n    IRON_ORE: 0.1\n");
		assertEquals(warnings, reload(true));
		// Only coal's 0.1 counts: 1000 slots, then 9000 cobblestone.
		assertArrayEquals(table(Material.COAL_ORE, 1000), Main.getOreProbabilities());
		this.write("    COAL_ORE: 0.6\n    IRON_ORE: 0.6\n    GOLD_ORE: 0.1\n");
		assertEquals(warnings, reload(true));
		// 0.6 + 0.6 exceeds 1: coal takes 6000, iron is cut to the 4000 left, gold gets none and
		// no cobblestone remains.
		assertArrayEquals(table(Material.COAL_ORE, 6000, Material.IRON_ORE, 4000), Main.getOreProbabilities());
	}

	@Test
	public void aGeneratorFlowGivesAnOreAndOtherFlowsGoOn() throws Exception {
		this.enable("    DIAMOND_ORE: 1.0\n");
		this.server.run("set 0 64 0 LAVA");
		this.server.run("set 2 64 0 WATER");
		// The target 1 64 0 touches both the lava source and the water at 2 64 0, so it becomes
		// ore instead of lava.
		assertEquals("1 64 0 DIAMOND_ORE", this.server.run("flow 0 64 0 EAST"));
		// The target itself counts as a neighbour.
		this.server.run("set 3 64 0 STATIONARY_LAVA");
		assertEquals("3 64 0 DIAMOND_ORE", this.server.run("flow 2 64 0 EAST"));
		// 0 65 0 has no water beside it, so the flow goes on and the stub copies LAVA into it.
		assertEquals("0 65 0 LAVA", this.server.run("flow 0 64 0 UP"));
		// Air is no liquid, though the water it flows into touches lava.
		assertEquals("2 64 0 AIR", this.server.run("flow 2 65 0 DOWN"));
	}

	@Test
	public void resourceCallsCheckTheNameAndSaveWritesTheConfigBack() throws Exception {
		this.enable(null);
		assertThrows(ConfigDoesNotExistExeption.class, () -> ResourceManager.reloadResource("other"));
		assertThrows(ConfigDoesNotExistExeption.class, () -> ResourceManager.saveResource("other"));
		Files.delete(CONFIG);
		ResourceManager.saveResource("main");
		assertTrue(Files.exists(CONFIG));
		ResourceManager.reloadResource("main");
		assertTrue(Main.loadProbabilities());
		assertArrayEquals(DEFAULT, Main.getOreProbabilities());
		ResourceManager.addResource("other", new Resource("/other.yml", "plugins/OreGenerator/", "other.yml"));
		assertThrows(ResourceIsNotAvailableException.class, () -> ResourceManager.getResource("other"));
		ResourceManager.removeResource("main");
		assertThrows(ResourceIsNotAvailableException.class, () -> ResourceManager.getResource("main"));
	}

}
