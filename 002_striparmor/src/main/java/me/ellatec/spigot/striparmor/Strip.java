/*
 * Handles the strip command. A player with strip.use names one online target, and each armor piece
 * that target wears is moved into the target's storage inventory. All feedback text is read from
 * the plugin config, with & colour codes translated and {target} and {piece} filled in. A piece
 * stays equipped when the target's storage has no empty slot, and the sender gets a message naming
 * that piece.
 */
package me.ellatec.spigot.striparmor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Strip implements CommandExecutor {

	/**
	 * Source of every player-facing message; the keys read are offlineplayer, usage, stripped,
	 * nopermission, invfull and the piece.* names.
	 */
	FileConfiguration config;
	
	public Strip(Main p) {
		this.config = p.getConfig();
	}
	
	public String trans(String m) {
		return ChatColor.translateAlternateColorCodes('&', m);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String args[]) {
		if(command.getName().equalsIgnoreCase("strip")) {
			if(sender instanceof Player) {
				Player p = (Player)sender;
				// With no arguments, the usage message is sent before any permission check.
				if(args.length > 0) {
					if(p.hasPermission("strip.use")) {
						Player t = Bukkit.getServer().getPlayer(args[0]);
						if(t == null) {
							p.sendMessage(trans(config.getString("offlineplayer")));
						} else {
							// Extra arguments after the name are caught only once that name
							// resolves to an online player.
							if(!(args.length == 1)) {
								p.sendMessage(trans(config.getString("usage")));
								return true;
							}
							removeArmor(t, p);
							// The stripped message is sent even when some pieces stayed on because
							// the inventory was full.
							p.sendMessage(trans(config.getString("stripped").replace("{target}", t.getName())));
						}
					} else {
						p.sendMessage(trans(config.getString("nopermission")));
					}
					return true;
				} else {
					p.sendMessage(trans(config.getString("usage")));
					return true;
				}
			} else {
				sender.sendMessage(ChatColor.RED + "You must be a player to run this command!");
			}
		}
		// False is returned only for a non-player sender or a different command name; every player
		// path returns true.
		return false;
	}
	
	/**
	 * An inventory counts as full only when no storage slot is null.
	 */
	public boolean hasFullInv(Player p) {
		for(ItemStack item : p.getInventory().getStorageContents()) {
			if(item == null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Fullness is re-tested before each of the four slots. For example, with one empty storage
	 * slot and full armor, the helmet fills that slot, and the chestplate, leggings and boots each
	 * stay worn with their own invfull message.
	 */
	public void removeArmor(Player player, Player sender) {
		ItemStack helmet = player.getInventory().getHelmet();
		if(helmet != null) {
			if(hasFullInv(player)) {
				sender.sendMessage(trans(config.getString("invfull").replace("{piece}", config.getString("piece.helmet")).replace("{target}", player.getName())));
			} else {
				// The piece is added before its slot is cleared, and only after an empty storage
				// slot was found, so it is not dropped.
				player.getInventory().addItem(helmet);
				player.getInventory().setHelmet(null);
			}
		}
		ItemStack chestplate = player.getInventory().getChestplate();
		if(chestplate != null) {
			if(hasFullInv(player)) {
				sender.sendMessage(trans(config.getString("invfull").replace("{piece}", config.getString("piece.chestplate")).replace("{target}", player.getName())));
			} else {
				player.getInventory().addItem(chestplate);
				player.getInventory().setChestplate(null);
			}
		}
		ItemStack legs = player.getInventory().getLeggings();
		if(legs != null) {
			if(hasFullInv(player)) {
				sender.sendMessage(trans(config.getString("invfull").replace("{piece}", config.getString("piece.leggings")).replace("{target}", player.getName())));
			} else {
				player.getInventory().addItem(legs);
				player.getInventory().setLeggings(null);
			}
		}
		ItemStack boots = player.getInventory().getBoots();
		if(boots != null) {
			if(hasFullInv(player)) {
				sender.sendMessage(trans(config.getString("invfull").replace("{piece}", config.getString("piece.boots")).replace("{target}", player.getName())));
			} else {
				player.getInventory().addItem(boots);
				player.getInventory().setBoots(null);
			}
		}
	}
}
