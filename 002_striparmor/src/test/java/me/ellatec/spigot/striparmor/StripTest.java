/*
 * Checks the strip command of the plug-in built in target/classes. Before each test, a fresh
 * server over a temporary folder gets an op and a target. The target wears a helmet, chestplate
 * and boots but no leggings, and a filter on the StripArmor logger copies messages into log. Only
 * then is the plug-in loaded, so its enable message is caught. The tests dispatch command lines
 * and compare the messages each sender recorded.
 */
package me.ellatec.spigot.striparmor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class StripTest {
	@TempDir
	Path plugins;
	Server server;
	Player op = new Player("Op", true, null), target = new Player("Target", false, null);
	List<String> log = new ArrayList<>();
	PlayerInventory inv = target.getInventory();
	ItemStack helmet = new ItemStack("IRON_HELMET"), chestplate = new ItemStack("IRON_CHESTPLATE"), boots = new ItemStack("IRON_BOOTS");

	@BeforeEach
	void setUp() throws Exception {
		server = new Server(plugins.toFile());
		Bukkit.setServer(server);
		server.join(op);
		server.join(target);
		inv.setHelmet(helmet);
		inv.setChestplate(chestplate);
		inv.setBoots(boots);
		Logger.getLogger("StripArmor").setFilter(r -> log.add(r.getMessage()));
		server.loadPlugin(new File("target/classes"));
	}

	@Test
	void enableLogsAndWritesConfig() {
		assertEquals(List.of("StripArmor by QuietOtter42 has been enabled. You are currently running version 1.0."), log);
		assertTrue(Files.exists(plugins.resolve("StripArmor/config.yml")));
	}

	@Test
	void stripMovesEveryWornPieceIntoInventory() {
		server.dispatchCommand(op, "strip target");
		// Storage slots come first in getContents, so the pieces land in the first three slots in
		// helmet, chestplate, boots order.
		assertArrayEquals(new ItemStack[] {helmet, chestplate, boots, null}, Arrays.copyOf(inv.getContents(), 4));
		assertArrayEquals(new ItemStack[3], new ItemStack[] {inv.getHelmet(), inv.getChestplate(), inv.getBoots()});
		assertEquals(List.of("§aStripped Target."), op.messages);
	}

	@Test
	void piecesThatDoNotFitStayWorn() {
		// 35 items leave one free slot of 36, which only the helmet gets.
		for (int i = 0; i < 35; i++) {
			inv.addItem(new ItemStack("DIRT"));
		}
		server.dispatchCommand(op, "strip Target");
		assertArrayEquals(new ItemStack[] {null, chestplate, boots}, new ItemStack[] {inv.getHelmet(), inv.getChestplate(), inv.getBoots()});
		assertEquals(List.of("§cTarget has no room for the chestplate.", "§cTarget has no room for the boots.", "§aStripped Target."), op.messages);
	}

	@Test
	void errorsAreReportedAndNothingIsStripped() {
		List<String> console = new ArrayList<>();
		server.dispatchCommand(op, "strip");
		server.dispatchCommand(op, "strip Target extra");
		server.dispatchCommand(op, "strip Nobody");
		server.dispatchCommand(target, "strip Op");
		server.dispatchCommand(console::add, "strip Target");
		assertEquals(List.of("§cUsage: /strip <player>", "§cUsage: /strip <player>", "§cThat player is not online."), op.messages);
		assertEquals(List.of("§cNo permission."), target.messages);
		// The console gets the plug-in's reply and then the plain usage line, so the executor
		// returned false for it; wrong argument counts got only the plug-in's own usage message.
		assertEquals(List.of("§cYou must be a player to run this command!", "/strip <player>"), console);
		assertSame(helmet, inv.getHelmet());
	}
}
