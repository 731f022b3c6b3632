/*
 * Handles the /report command: a player with the report permission names an online player and a
 * reason, then gets a confirmation. Every online player holding the team permission receives a
 * text notice plus a clickable line that runs a teleport command to the reported player. The
 * single TextComponent field is rebuilt on each report, and its click event is overwritten for
 * each staff recipient just before it is sent. Every path returns true, so Bukkit never adds its
 * own usage text.
 */
package commands;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Report implements CommandExecutor {

    /**
     * Sent when fewer than two arguments are given, since at least one reason word must follow the
     * name.
     */
    private String usage = ChatColor.RED + "Please use: " + ChatColor.GREEN
            + "/report <Player> [REASON]";
    private String noPlayer = ChatColor.RED
            + "The Player you searched is not online!";

    private TextComponent comp;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label,
                             String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can report!");
            return true;
        }
        Player p = (Player) sender;
        // The permission check comes before the command name check, so a non-matching command name
        // falls through to the final return with no message.
        if (p.hasPermission("report.spigotsystem")) {
            if (cmd.getName().equalsIgnoreCase("report")) {
                // args[0] is the target and args[1] onward is the reason, so a bare name is
                // rejected.
                if (args.length >= 2) {
                    try {
                        Player reported = Bukkit.getPlayer(args[0]);
                        comp = new TextComponent(ChatColor.RED
                                + "Click here to go to players location");

                        String msg = "";
                        // Joins the reason words with a trailing space: args
                        // {"Steve","fly","hack"} gives "fly hack ".
                        for (int i = 1; i < args.length; i++) {
                            msg = msg + args[i] + " ";
                        }
                        p.sendMessage(ChatColor.RED + "You reported the player "
                                + ChatColor.GREEN + reported.getName()
                                + ChatColor.RED + " with the reason "
                                + ChatColor.GREEN + msg);
                        for (Player t : Bukkit.getOnlinePlayers()) {
                            if (t.hasPermission("team.spigotsystem")) {
                                // Set per recipient, so the /tp command names that staff member as
                                // the one teleported to the reported player.
                                comp.setClickEvent(new ClickEvent(
                                        ClickEvent.Action.RUN_COMMAND, "/tp "
                                        + t.getName() + " "
                                        + reported.getName()));
                                t.sendMessage(ChatColor.RED + "The player "
                                        + ChatColor.GREEN + reported.getName()
                                        + ChatColor.RED + " was reported by "
                                        + ChatColor.GREEN + p.getName()
                                        + ChatColor.RED + " with the reason: "
                                        + ChatColor.GREEN + msg);

                                t.spigot().sendMessage(comp);

                            }
                        }
                        return true;
                    } catch (Exception e) {
                        // An offline target leaves reported null, which ends up here.
                        p.sendMessage(noPlayer);
                    }
                } else {
                    p.sendMessage(usage);
                }
            }
        } else
            p.sendMessage(ChatColor.RED + "You have not the rights to do this!");
        return true;
    }
}
