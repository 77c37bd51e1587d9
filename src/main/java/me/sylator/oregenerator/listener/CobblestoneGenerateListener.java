/*
 * When lava or water flows into a block that touches the opposite liquid, the flow is cancelled
 * and that block becomes a material drawn from Main's ore table. onCobbleStoneGenerate filters by
 * the source's type, isCobblestoneGenerator checks the target's neighbours, and
 * getRandomGeneratedOre samples the table.
 */
package me.sylator.oregenerator.listener;

import io.netty.util.internal.ThreadLocalRandom;

import me.sylator.oregenerator.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;

public class CobblestoneGenerateListener implements Listener {

	/**
	 * SELF makes the target block itself count, so flowing into a block that already holds the
	 * other liquid also qualifies.
	 */
	private final BlockFace[] blockfaces = new BlockFace[]{ BlockFace.SELF, BlockFace.UP, BlockFace.DOWN, 
		BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };
	
	
	@EventHandler
	public void onCobbleStoneGenerate(BlockFromToEvent e) {
		Material type = e.getBlock().getType();

		if ( type.equals(Material.LAVA) || type.equals(Material.STATIONARY_LAVA) 
				|| type.equals(Material.WATER) || type.equals(Material.STATIONARY_WATER) ) {
			if (isCobblestoneGenerator(type, e.getToBlock())) {
				e.setCancelled(true);
				// The drawn material may be cobblestone, since the table's unassigned slots hold
				// it.
				e.getToBlock().setType(this.getRandomGeneratedOre());
			}
		}
	}
	
	private boolean isCobblestoneGenerator(Material liquid, Block b) {
		// The opposite liquid follows from the source: water looks for lava, and anything else
		// (lava) looks for water, each in flowing or stationary form.
		Material otherLiquid = (liquid == Material.WATER || liquid == Material.STATIONARY_WATER)
				? Material.LAVA : Material.WATER;
		Material otherStationaryLiquid = (liquid == Material.WATER || liquid == Material.STATIONARY_WATER)
				? Material.STATIONARY_LAVA : Material.STATIONARY_WATER;

		for (BlockFace blockface : this.blockfaces) {
			Material neighbourType = b.getRelative(blockface, 1).getType();
			if (neighbourType.equals(otherLiquid) || neighbourType.equals(otherStationaryLiquid)) {
				return true;
			}
		}
		return false;
	}
	
	private Material getRandomGeneratedOre() {
		// Yields an index from 0 to 9999 with equal chance, so a material holding 2500 slots is
		// picked a quarter of the time.
		int random = ThreadLocalRandom.current().nextInt(0, 10000);
		return Main.getOreProbabilities()[random];
	}
	
}
