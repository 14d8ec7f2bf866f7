/*
 * Handles both the enable and the disable command for PluginBukkitPlugin. A player without the use
 * permission is refused first, then the arguments are joined into one plugin name and resolved
 * case-insensitively. PluginBukkit itself is refused, and the rest is passed to enablePlugin or
 * disablePlugin, whose boolean result picks the success or "already" message.
 */
package me.dorveza.pluginbukkit;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PluginCommandExecutor implements CommandExecutor {

    private final PluginBukkitPlugin plugin;

    public PluginCommandExecutor(PluginBukkitPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        // Console and other non-player senders skip the permission check.
        if (sender instanceof Player) {
            if (!sender.hasPermission("pluginbukkit.use")) {
                sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.RED + "You don't have permission to execute that command!"));
                // Returning false makes Bukkit also show the command's usage text.
                return false;
            }
        }
        if (args.length == 0) {
            sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.RED + "Invalid command syntax!"));
            sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.RED + "Use: /" + alias + " <plugin>"));
            return false;
        }
        // Joins the arguments with single spaces so names with spaces work: ["My","Plugin"] gives
        // " My Plugin", trimmed to "My Plugin".
        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            sb.append(" ").append(arg);
        }
        Plugin ref = plugin.getPlugin(sb.toString().trim());
        if (ref == null) {
            sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.RED + "There is no plugin with that name!"));
            sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.RED + "Use \"/plugins\" to retrieve a list of all plugins."));
            return false;
        }
        // Compares the resolved name, so typing "pluginbukkit" is also caught; this blocks enable
        // as well as disable.
        if (ref.getName().equals("PluginBukkit")) {
            sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.RED + "You may not disable PluginBukkit!"));
            return false;
        }
        // Switches on the command's name, so aliases and namespaced labels work.
        switch (command.getName()) {
            case "enable":
                if (!plugin.enablePlugin(ref)) {
                    sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.RED + ref.getDescription().getFullName() + " is already enabled!"));
                } else {
                    sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.GREEN + ref.getDescription().getFullName() + " enabled successfully!"));
                }
                break;
            case "disable":
                if (!plugin.disablePlugin(ref)) {
                    sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.RED + ref.getDescription().getFullName() + " is already disabled!"));
                } else {
                    sender.sendMessage(PluginBukkitPlugin.toChat(ChatColor.GREEN + ref.getDescription().getFullName() + " disabled successfully!"));
                }
                break;
            // Only reached if this executor is registered for a command other than these two.
            default:
                throw new RuntimeException("Invalid Alias!");
        }
        return true;
    }
}
