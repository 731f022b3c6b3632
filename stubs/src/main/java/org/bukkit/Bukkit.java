// Stand-in for the Bukkit API: the players online and the console.
package org.bukkit;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {

    static final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public static Player getPlayer(String name) {
        // Only an exact, case-insensitive name matches; Bukkit's getPlayer also matches name
        // prefixes.
        return players.get(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static CommandSender getConsoleSender() {
        return message -> System.out.println(message);
    }
}
