// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream in) {
        // No check for required keys, unlike Bukkit, which throws InvalidDescriptionException.
        yml = new Yaml().load(in);
    }

    public String getMain() {
        return (String) yml.get("main");
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    public Map<?, ?> getCommands() {
        return (Map<?, ?>) yml.get("commands");
    }
}
