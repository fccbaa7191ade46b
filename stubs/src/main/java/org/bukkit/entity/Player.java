// Stand-in of Bukkit's Player (20 health; ops alone have permissions): prints and keeps its messages.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Damageable implements CommandSender {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	public final List<String> messages = new ArrayList<>();

	public Player(String name, boolean op, Location location) {
		super(location, 20);
		this.name = name;
		this.op = op;
	}

	public String getName() { return name; }

	public boolean isOp() { return op; }

	/**
	 * Every permission is granted to ops and only to ops; Bukkit also grants non-ops the
	 * permissions whose default is true.
	 */
	public boolean hasPermission(String permission) { return op; }

	public PlayerInventory getInventory() { return inventory; }

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
