// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

// A place in the server's world, which is AIR where nothing was placed.
public class Block {

	private final Map<List<Integer>, Material> world;
	private final int x, y, z;

	public Block(Map<List<Integer>, Material> world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return this.world.getOrDefault(Arrays.asList(this.x, this.y, this.z), Material.AIR);
	}

	public void setType(Material type) {
		this.world.put(Arrays.asList(this.x, this.y, this.z), type);
	}

	public Block getRelative(BlockFace face, int distance) {
		return new Block(this.world, this.x + face.x * distance, this.y + face.y * distance, this.z + face.z * distance);
	}

	@Override
	public String toString() {
		return this.x + " " + this.y + " " + this.z + " " + this.getType();
	}

}
