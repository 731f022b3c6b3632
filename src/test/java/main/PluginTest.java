/*
 * Loads the plug-in from target/classes through StandInServer, feeds it console lines, and checks
 * what players and the console print. report and refusals match the exact tail of that output.
 * updateCheck points the HTTP proxy at a local VersionApi server, so the plug-in's update query
 * gets whatever version the test picks.
 */
package main;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.StandInServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;
import org.spigotmc.VersionApi;

public class PluginTest {

	// Loads the plug-in as the stand-in server does and returns what the console lines print.
	private String run(String... lines) throws Exception {
		// Collects everything printed while the plug-in loads and handles commands, because
		// replies reach the test only as text on System.out.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			// A new plug-in instance is loaded on every call, but Bukkit.players is static, so
			// players who joined in earlier runs in the same JVM stay online.
			JavaPlugin plugin = StandInServer.load(new File("target/classes"));
			for (String line : lines) {
				StandInServer.run(plugin, line);
			}
		} finally {
			// Restored in finally so a failing line cannot leave System.out captured for later
			// tests.
			System.setOut(out);
		}
		// Drops colour codes so the assertions can compare plain text.
		return ChatColor.stripColor(buf.toString("UTF-8"));
	}

	@Test
	public void report() throws Exception {
		String out = run("join al report.spigotsystem", "join bo", "join di team.spigotsystem", "al /report bo hack fly");
		assertTrue(out.endsWith("[al] You reported the player bo with the reason hack fly \n"
				+ "[di] The player bo was reported by al with the reason: hack fly \n"
				+ "[di] Click here to go to players location -> /tp di bo\n"));
	}

	@Test
	public void refusals() throws Exception {
		String out = run("join er", "join fr report.spigotsystem", "er /report fr x", "fr /report er", "fr /report no x", "console /report fr x");
		assertTrue(out.endsWith("[er] You have not the rights to do this!\n"
				+ "[fr] Please use: /report <Player> [REASON]\n"
				+ "[fr] The Player you searched is not online!\n"
				+ "Only players can report!\n"));
	}

	private String checkUpdate(String version) throws Exception {
		int port;
		// Port 0 makes the OS pick a free port; the socket is closed right away so VersionApi can
		// bind the same port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		VersionApi.main(new String[] {"" + port, version});
		// These properties stay set after the call, so later runs also send HTTP through the most
		// recent local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		return run("join gi", "gi /report gi x");
	}

	@Test
	public void updateCheck() throws Exception {
		String out = checkUpdate("52973=2.0");
		assertTrue(out.contains("A new update is available: version 2.0\n"));
		assertTrue(out.contains("Download at https://www.spigotmc.org/resources/report-system.52973/\n"));
		// Each checkUpdate call starts a further server on a new port, and the earlier ones keep
		// running.
		assertTrue(checkUpdate("52973=1.0").contains("You're running the newest version!\n"));
		out = checkUpdate("1=1.0");
		assertTrue(out.contains("Failed to check for updates on spigotmc.org\n"));
		// gi joined with no permission, so the refusal still follows the update-check message.
		assertTrue(out.endsWith("[gi] You have not the rights to do this!\n"));
	}
}
