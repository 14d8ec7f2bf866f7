// Bukkit API stand-in.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Unlike Bukkit, this stub checks neither that the owning plugin is enabled nor the sender's
     * permission, and returns nothing.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
