// Stand-in for the Bukkit API: a plug-in's main class, described by its plugin.yml.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

    private final PluginDescriptionFile description = new PluginDescriptionFile(
            getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private final Map<String, Command> commands = new HashMap<>();

    public void onEnable() {
    }

    public Command getCommand(String name) {
        // Exact, case-sensitive key match; Bukkit lowercases the name and also finds aliases.
        return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, Command::new) : null;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }
}
