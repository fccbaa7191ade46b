/*
 * Bukkit plugin that tells a player shooting another player with an arrow how much health the
 * victim has left. On enable it writes the default config, registers itself as the event listener,
 * and compares its version with text fetched from a remote URL, logging the result to the console.
 * Operators who join get the same notice when the config allows it. Message text, prefix, distance
 * limit and toggles are all read from the config when each event fires, so config edits apply to
 * the next event.
 */
package me.ellatec.spigot.bowhp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener {

    // --------------------------------------------------------//
    //                         Methods:                        //
    // --------------------------------------------------------//

    @Override
    public void onEnable() {
        PluginDescriptionFile pdf = this.getDescription();

        // Writes the bundled config.yml only if none exists, so later getConfig lookups such as
        // prefix and message-sent find values on a fresh install.
        saveDefaultConfig();

        // Listeners are registered before the remote check, so the arrow and join handlers work
        // even if that check fails.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        System.out.println(ChatColor.GREEN +
                "BowHP v" + pdf.getVersion() + " by ExampleAuthor has been enabled!");

        try {
            // Any failure here, including the RuntimeException thrown by readFromWeb, is caught
            // below and only printed, so enabling still completes.
            final String data = readFromWeb("http://pastebin.com/raw/nAyMib8K");
            String version = this.getDescription().getVersion();
            final String message = "A new version of BowHP is available: " + data + " (Currently running " + this.getDescription().getVersion() + ")!";
            // The comparison ignores case, so fetched text "1.2A" matches version "1.2a" and
            // counts as up to date.
            if (!data.equalsIgnoreCase(version)) {
                System.out.println(ChatColor.RED);
                System.out.println(ChatColor.RED);
                System.out.println(ChatColor.AQUA+message);
                System.out.println(ChatColor.AQUA+"Download here: https://www.spigotmc.org/resources/28980/");
                System.out.println(ChatColor.RED);
                System.out.println(ChatColor.RED);
            } else {
                System.out.println(ChatColor.GREEN + "Plugin is up to date! (Version "+data +")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
    }

    @Override
    public void onDisable() {
        final PluginDescriptionFile pdf = getDescription();
        System.out.println(ChatColor.RED + "BowHP v" + pdf.getVersion() + " by ExampleAuthor has been disabled!");
    }

    /**
     * Joins all lines with no separator. An IOException is rethrown unchecked.
     */
    public static String readFromWeb(String url) {
        final StringBuilder sb = new StringBuilder();
        // Try-with-resources closes the stream; lines are joined with no newline, so a one-line
        // body compares directly with the version string.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openConnection().getInputStream()))) {
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                sb.append(inputLine);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    @EventHandler
    public void opJoin(final PlayerJoinEvent e) {
        final Player p = e.getPlayer();
        // Only operators are checked, and only when the config flag is true; the fetch runs again
        // on every such join.
        if (p.isOp()) {
            if (getConfig().getBoolean("broadcast-new-version-to-op-on-join")) {
                try {
                    final String data = readFromWeb("http://pastebin.com/raw/nAyMib8K");
                    String version = this.getDescription().getVersion();
                    final String message = "A new version of BowHP is available: " + data + " (Currently running " + getDescription().getVersion() + ")! Download here: https://www.spigotmc.org/resources/28980/";
                    if (!data.equalsIgnoreCase(version)) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("prefix") + "&c " + message));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * HIGH priority runs after LOW and NORMAL handlers, so getFinalDamage includes their changes.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void damageEvent (EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();
            if (arrow.getShooter() instanceof Player) {
                Player shooter = (Player) arrow.getShooter();
                // Non-damageable targets (e.g. item frames) are skipped below
                Damageable dp = e.getEntity() instanceof Damageable ? (Damageable) e.getEntity() : null;
                if (dp instanceof Player) {
                    double distance = shooter.getLocation().distance(e.getEntity().getLocation());
                    Player victim = (Player) dp;
                    double vh = dp.getHealth();
                    // Damage is truncated before subtracting: health 20.0 and final damage 6.7
                    // give damage 6 and a reported health of 14.
                    int damage = (int) e.getFinalDamage();
                    if (!dp.isDead()) {
                        int health = (int) (vh - damage);
                        // A hit that leaves under one whole point reports nothing: health 5.5 with
                        // damage 5 gives (int) 0.5 = 0.
                        if (health > 0) {
                            // With distance-toggled false every hit is reported; when true, only
                            // shooters within max-distance blocks of the victim get the message.
                            if (!getConfig().getBoolean("distance-toggled")) {
                                // The placeholders are replaced after colour codes are translated,
                                // so & codes inside the victim's name stay literal.
                                shooter.sendMessage(ChatColor.translateAlternateColorCodes
                                	('&', getConfig().getString("prefix") + " " + getConfig().getString("message-sent"))
                                	.replaceAll("%health%", String.valueOf(health))
                                	.replaceAll("%victim%", victim.getName()));
                            } else if (getConfig().getBoolean("distance-toggled") && distance
                                    <= getConfig().getInt("max-distance")) {
                                shooter.sendMessage(ChatColor.translateAlternateColorCodes
                                	('&', getConfig().getString("prefix") + " " + getConfig().getString("message-sent"))
                                	.replaceAll("%health%", String.valueOf(health))
                                	.replaceAll("%victim%", victim.getName()));
                            }
                        }
                    }
                }
            }
        }
    }
}
