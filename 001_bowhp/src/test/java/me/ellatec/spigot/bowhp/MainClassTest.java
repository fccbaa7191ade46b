package me.ellatec.spigot.bowhp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import stubs.ReleasePage;

class MainClassTest {
	@TempDir
	Path plugins;
	Server server;
	HttpServer page;
	PrintStream stdout = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@AfterEach
	void tearDown() {
		System.setOut(stdout);
		page.stop(0);
	}

	/**
	 * The page starts and output is redirected before loadPlugin because enabling already prints
	 * and finishes the version check; the up-to-date test reads the output straight after load.
	 */
	JavaPlugin load(String latest, String config) throws Exception {
		server = new Server(plugins.toFile());
		Bukkit.setServer(server);
		System.setOut(new PrintStream(out, true));
		if (config != null) {
			Files.createDirectories(plugins.resolve("BowHP"));
			Files.writeString(plugins.resolve("BowHP/config.yml"), config);
		}
		page = ReleasePage.start(latest);
		return server.loadPlugin(new File("target/classes"));
	}

	/**
	 * Only x varies, so the distance between two joined players is how far apart their x values
	 * are.
	 */
	Player join(String name, boolean op, double x) {
		Player p = new Player(name, op, new Location(x, 0, 0));
		server.join(p);
		return p;
	}

	void shoot(Entity shooter, Entity target, double damage) {
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(new Arrow(shooter), target, damage));
	}

	@Test
	void enableTellsOfNewVersionAndDisablePrints() throws Exception {
		JavaPlugin bowhp = load("2.0", null);
		server.disablePlugin(bowhp);
		assertTrue(Files.exists(plugins.resolve("BowHP/config.yml")));
		assertTrue(out.toString().matches("(?s)§aBowHP v1.0 .*enabled!.*available: 2.0 \\(Currently running 1.0\\)!\n§bDownload here: .*disabled!\n"));
	}

	@Test
	void sameVersionIsUpToDateAndOpIsNotTold() throws Exception {
		load("1.0", null);
		assertEquals(List.of(), join("Op", true, 0).messages);
		assertTrue(out.toString().endsWith("§aPlugin is up to date! (Version 1.0)\n"));
	}

	@Test
	void onlyOpsAreToldOfNewVersionOnJoin() throws Exception {
		load("2.0", null);
		assertEquals(List.of(), join("Other", false, 0).messages);
		assertTrue(join("Op", true, 0).messages.get(0).startsWith("§8[§6BowHP§8]§c A new version of BowHP is available: 2.0"));
	}

	@Test
	void arrowHitTellsShooterHealthLeft() throws Exception {
		load("1.0", null);
		Player archer = join("Archer", false, 0);
		shoot(archer, join("Victim", false, 100), 5.9);
		assertEquals(List.of("§8[§6BowHP§8] §aVictim has §c15 §ahealth left."), archer.messages);
	}

	@Test
	void nothingIsSentForLethalHitsOrNonPlayers() throws Exception {
		load("1.0", null);
		Player archer = join("Archer", false, 0), victim = join("Victim", false, 0);
		shoot(archer, victim, 20);
		shoot(archer, new Damageable(archer.getLocation(), 10), 1);
		shoot(new Entity(archer.getLocation()), victim, 1);
		assertEquals(List.of(), archer.messages);
	}

	@Test
	void distanceLimitAppliesWhenToggled() throws Exception {
		load("1.0", "prefix: '>'\nmessage-sent: '%victim% %health%'\ndistance-toggled: true\nmax-distance: 10\n");
		Player archer = join("Archer", false, 0);
		shoot(archer, join("Near", false, 10), 1);
		// With max-distance 10, a shooter at 0 reaches Near at exactly 10 but not Far at 10.1;
		// Near's 19 is 20 minus 1.
		shoot(archer, join("Far", false, 10.1), 1);
		assertEquals(List.of("> Near 19"), archer.messages);
	}
}
