// Stand-in of Bukkit's ItemStack, named by its material.
package org.bukkit.inventory;

public record ItemStack(String type) {
}
