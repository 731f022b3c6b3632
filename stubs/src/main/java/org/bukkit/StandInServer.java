// Stand-in for the Spigot server: loads a plug-in jar, enables it, then runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    public static JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    // "join <name> [permission...]" or "<name> /<command> [args...]", name "console" for the console
    public static void run(JavaPlugin plugin, String line) {
        String[] w = line.trim().split(" +");
        CommandSender sender = w[0].equals("console") ? Bukkit.getConsoleSender() : Bukkit.getPlayer(w[0]);
        Command command = w.length > 1 ? plugin.getCommand(w[1].substring(1)) : null;
        if (w[0].equals("join")) {
            Bukkit.players.put(w[1], new Player(w[1], Arrays.asList(w).subList(2, w.length)));
        } else if (sender == null || command == null || !w[1].startsWith("/")) {
            System.out.println("Unknown: " + line);
        } else {
            command.execute(sender, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
        }
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            run(plugin, line);
        }
    }
}
