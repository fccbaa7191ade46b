// Stand-in of Bukkit's PlayerInventory: 36 storage slots and four armour slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.stream.Stream;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private ItemStack helmet, chestplate, leggings, boots;

	public ItemStack[] getContents() { return Stream.concat(Arrays.stream(contents), Stream.of(boots, leggings, chestplate, helmet)).toArray(ItemStack[]::new); }

	public ItemStack[] getStorageContents() { return contents.clone(); }

	/**
	 * Bukkit stacks matching items and returns what did not fit; this takes the first empty slot
	 * or silently drops the item.
	 */
	public void addItem(ItemStack item) {
		int slot = Arrays.asList(contents).indexOf(null);
		if (slot >= 0) {
			contents[slot] = item;
		}
	}

	public ItemStack getHelmet() { return helmet; }

	public void setHelmet(ItemStack helmet) { this.helmet = helmet; }

	public ItemStack getChestplate() { return chestplate; }

	public void setChestplate(ItemStack chestplate) { this.chestplate = chestplate; }

	public ItemStack getLeggings() { return leggings; }

	public void setLeggings(ItemStack leggings) { this.leggings = leggings; }

	public ItemStack getBoots() { return boots; }

	public void setBoots(ItemStack boots) { this.boots = boots; }
}
