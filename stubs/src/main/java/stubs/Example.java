// Example: plays the server's part for both built plug-ins through the stand-in.
package stubs;

import java.io.File;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Bukkit.setServer(server);
		var page = ReleasePage.start(args[0]);
		var bowhp = server.loadPlugin(jar("001_bowhp"));
		server.loadPlugin(jar("002_striparmor"));
		Player alice = new Player("Alice", true, new Location(0, 64, 0)), bob = new Player("Bob", false, new Location(3, 64, 4));
		server.join(alice);
		server.join(bob);
		bob.getInventory().setHelmet(new ItemStack("IRON_HELMET"));
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(new Arrow(alice), bob, 5));
		server.dispatchCommand(alice, "strip Bob");
		System.out.println("Bob holds " + bob.getInventory().getContents()[0]);
		server.dispatchCommand(bob, "strip Alice");
		server.disablePlugin(bowhp);
		page.stop(0);
	}

	private static File jar(String module) {
		return new File(module, "target").listFiles((dir, name) -> name.endsWith(".jar"))[0];
	}
}
