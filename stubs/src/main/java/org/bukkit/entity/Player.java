// Stand-in for the Bukkit API: an online player, who prints what it is sent.
package org.bukkit.entity;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // Only names given at join count; Bukkit also applies default permissions and op status.
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public Player spigot() {
        return this;
    }

    public void sendMessage(BaseComponent component) {
        sendMessage(component.toPlainText() + " -> " + component.getClickEvent().getValue());
    }
}
