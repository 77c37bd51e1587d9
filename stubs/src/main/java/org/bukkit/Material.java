// Stand-in for the Bukkit server API, not the real one.
package org.bukkit;

public enum Material {

	AIR, COBBLESTONE, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE;

	// Gives null for an unknown name.
	public static Material getMaterial(String name) {
		for (Material material : Material.values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

}
