// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's BlockFromToEvent, this has no getFace and no handler list.
 */
public class BlockFromToEvent {

	private final Block block, toBlock;
	private boolean cancelled;

	public BlockFromToEvent(Block block, Block toBlock) {
		this.block = block;
		this.toBlock = toBlock;
	}

	public Block getBlock() {
		return this.block;
	}

	public Block getToBlock() {
		return this.toBlock;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

}
