/*
 * Runs the plug-in end to end through org.bukkit.Server, feeding it typed lines and checking both
 * the printed output and the YAML files left in its data folder. Each test gets a fresh temporary
 * folder, and type starts a server on it only when none is running, so the first call also enables
 * the plug-in. Lines starting with / come from the one player; other lines go to the console,
 * where op, tp and stop act on that player and server. A stop line drops the server, so the next
 * type call starts a new one on the same folder.
 */
package com.gallavan.passwordprotectedwarps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the plug-in through the stand-in server, with lines typed by the player and at the console. */
public class PasswordProtectedWarpsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server on the folder unless it runs, types the lines and returns what they printed. */
	private String type(String... lines) throws Exception {
		if (server == null) {
			server = new Server(folder.getRoot(), getClass().getClassLoader(), new PrintStream(output, true, "UTF-8"));
		}
		// Clearing first means the returned text holds only what this call's lines printed, so an
		// assertion cannot match output from an earlier step.
		output.reset();
		for (String line : lines) {
			if (!server.dispatch(line)) {
				// dispatch returns false only for stop, after the plug-in is disabled; dropping
				// the server makes the next call reload warps from disk.
				server = null;
			}
		}
		return output.toString("UTF-8");
	}

	private File dataFile(String name) {
		// Matches the data folder the server gives the plug-in, which is folder/plugins/ plus the
		// name in plugin.yml.
		return new File(folder.getRoot(), "plugins/PasswordProtectedWarps/" + name);
	}

	private FileConfiguration load(String name) {
		// Reads the file again on each call, so it reflects what the plug-in last saved; a missing
		// file gives an empty configuration.
		return YamlConfiguration.loadConfiguration(dataFile(name));
	}

	@Test
	public void enablingWritesConfigAndWarps() throws Exception {
		type();
		assertEquals("PasswordProtectedWarps", load("config.yml").getString("Message Prefix"));
		assertTrue(dataFile("warps.yml").exists());
	}

	@Test
	public void setwarpWritesOpenAndProtectedWarps() throws Exception {
		// home is set before the tp, so it lies at the spawn point 0 64 0, and vault lies at 10 70
		// -5.
		type("op", "/setwarp home", "tp 10 70 -5", "/setwarp vault secret");
		FileConfiguration warps = load("warps.yml");
		assertEquals("None", warps.getString("home.Password"));
		assertEquals("secret", warps.getString("vault.Password"));
		assertEquals("world", warps.getString("vault.World"));
		assertEquals(-5, warps.getDouble("vault.Z"), 0);
		// A dotted name would reach the Password key inside vault, so it must be refused and the
		// stored password left unchanged.
		assertTrue(type("/setwarp vault.Password x").contains("Invalid warp name!"));
		assertEquals("secret", load("warps.yml").getString("vault.Password"));
	}

	@Test
	public void warpTeleportsToOpenWarpAndToProtectedOnlyWithPassword() throws Exception {
		// The last tp moves the player away from both warps, so each later teleport shows up as a
		// move line.
		type("op", "/setwarp home", "tp 10 70 -5", "/setwarp vault secret", "tp 1 2 3");
		assertTrue(type("/warp home").contains("player moved to world 0.0 64.0 0.0"));
		String refused = type("/warp vault");
		assertTrue(refused.contains("This warp has a password!"));
		assertFalse(refused.contains("moved"));
		assertTrue(type("/warp vault secret").contains("player moved to world 10.0 70.0 -5.0"));
	}

	@Test
	public void deletewarpRemovesOpenWarpAndProtectedOnlyWithPassword() throws Exception {
		type("op", "/setwarp home", "/setwarp vault secret", "/deletewarp home");
		assertNull(load("warps.yml").get("home"));
		assertTrue(type("/deletewarp vault").contains("This warp has a password!"));
		assertNotNull(load("warps.yml").get("vault"));
		type("/deletewarp vault secret");
		assertNull(load("warps.yml").get("vault"));
	}

	@Test
	public void warpsOutlastARestart() throws Exception {
		type("op", "tp 10 70 -5", "/setwarp home", "stop");
		// op is typed again because the player on the new server starts without operator status.
		assertTrue(type("op", "/warp home").contains("player moved to world 10.0 70.0 -5.0"));
	}

	@Test
	public void refusals() throws Exception {
		assertTrue(type("setwarp home").contains("Command /setwarp cannot be run from the console!"));
		assertTrue(type("/setwarp home").contains("You don't have permission to do this!"));
		assertNull(load("warps.yml").get("home"));
		type("op", "/setwarp home", "tp 1 2 3", "/setwarp vault secret");
		assertTrue(type("/setwarp home").contains("This warp already exists!"));
		// home was set at spawn, so an X of 0 after tp 1 2 3 shows the refused duplicate did not
		// overwrite it.
		assertEquals(0, load("warps.yml").getDouble("home.X"), 0);
		assertTrue(type("/warp nowhere").contains("Invalid warp name!"));
		assertTrue(type("/warp vault.Password").contains("Invalid warp name!"));
		String wrong = type("/warp vault wrong");
		assertTrue(wrong.contains("Incorrect password!"));
		assertFalse(wrong.contains("moved"));
	}

	@Test
	public void missingOrExtraWordsGetTheUsageLine() throws Exception {
		type("op", "/setwarp home");
		for (String line : new String[] {"/setwarp", "/warp", "/deletewarp", "/warp home a b", "/deletewarp home a b"}) {
			String command = line.split(" ")[0];
			assertTrue(line, type(line).contains("[PasswordProtectedWarps] \u00a7cCorrect usage: " + command + " <name> <password>."));
		}
	}
}
