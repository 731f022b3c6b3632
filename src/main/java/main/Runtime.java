/*
 * Plugin entry point: on enable it attaches the report executor to the report command. It then
 * runs a blocking update check that posts the resource number to the SpigotMC API and compares the
 * first reply line with the plugin's declared version.
 */
package main;

import commands.CMD_Report;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Runtime extends JavaPlugin {

	public void onEnable() {
		registerCommands();

		// Runs synchronously after command registration, so enabling waits for the HTTP reply, and
		// a failure only logs a message.
		checkUpdate();
		System.out.println("The Console was started");
	}

	public static String prefix = "[SpigotReportSystem] ";
	public static int resource = 52973;

	// Asks the SpigotMC API for the latest published version and compares it with the running one.
	public void checkUpdate() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§aChecking for updates...");
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(
					"http://www.spigotmc.org/api/general.php").openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.getOutputStream()
					.write(("key=YOUR_API_KEY&resource="
							+ resource)
							.getBytes("UTF-8"));
			String version = new BufferedReader(new InputStreamReader(
					con.getInputStream())).readLine();
			con.disconnect();
			// An empty reply makes readLine return null, so this throws and the catch reports a
			// failed check instead; any other differing string counts as an update.
			if (!version.equalsIgnoreCase(getDescription().getVersion())) {
				Bukkit.getConsoleSender().sendMessage(
						prefix + "§cA new update is available: version "
								+ version);
				Bukkit.getConsoleSender().sendMessage(
						prefix
								+ "§cDownload at https://www.spigotmc.org/resources/report-system."
								+ resource + "/");
			} else {
				Bukkit.getConsoleSender().sendMessage(
						prefix + "§aYou're running the newest version!");
			}

		} catch (Exception ex) {
			Bukkit.getConsoleSender().sendMessage(
					prefix + "§cFailed to check for updates on spigotmc.org");
		}
	}

	private void registerCommands() {
		getCommand("report").setExecutor(new CMD_Report());
	}

	private void createPermissionsFile() {
		File permissions = new File("");
	}
}
