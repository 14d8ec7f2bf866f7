/*
 * Keeps a saved list of plugin names that should stay disabled, and lets the enable and disable
 * commands change that list. On startup the list is read from data.yml in the data folder, the
 * commands are wired to a shared executor, and a scheduled task later disables every listed plugin
 * it can find. Each successful enable or disable rewrites the file before the server's plugin
 * manager is called, so the stored list and the command results stay in step.
 */
package me.dorveza.pluginbukkit;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginBukkitPlugin extends JavaPlugin {

    private static final Logger log = Logger.getLogger("Minecraft");
    private File dataFile;
    private List<String> disabledPlugins;

    /**
     * Prefixes a message with a gold tag and resets the colour, so the caller's own colour codes
     * apply to the rest.
     */
    public static String toChat(String msg) {
        return ChatColor.GOLD + "[PluginBukkit] " + ChatColor.RESET + msg;
    }

    @Override
    public void onEnable() {
        // Must be set before parseData, which reads from this file.
        dataFile = new File(getDataFolder(), "data.yml");
        PluginCommandExecutor executor = new PluginCommandExecutor(this);
        getCommand("enable").setExecutor(executor);
        getCommand("disable").setExecutor(executor);
        parseData();
        // Deferred to the main-thread scheduler so it runs after this method returns rather than
        // during startup.
        getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                configurePlugins();
            }
        });
        log.log(Level.INFO, getDescription().getFullName().concat(" is enabled! By Jordan Sample (jsample)"));
    }

    @Override
    public void onDisable() {
        log.log(Level.INFO, getDescription().getFullName().concat(" is disabled!"));
    }

    private void parseData() {
        // A missing file or key yields an empty list, so configurePlugins then does nothing.
        disabledPlugins = YamlConfiguration.loadConfiguration(dataFile).getStringList("disabledPlugins");
    }

    private void saveData() {
        // Rewrite the data file from scratch
        dataFile.delete();
        YamlConfiguration data = YamlConfiguration.loadConfiguration(dataFile);
        data.options().header("This is the PluginBukkit data file. "
                + "Please do not modify it unless you know what you are doing.");
        data.set("disabledPlugins", disabledPlugins);
        try {
            data.save(dataFile);
        } catch (IOException ex) {
            log.log(Level.SEVERE, toChat("Failed to save data file."), ex);
        }
    }

    public void configurePlugins() {
        if (disabledPlugins.size() > 0) {
            log.log(Level.INFO, toChat("Disabling plugins..."));
            for (String plugin : disabledPlugins) {
                Plugin ref = getServer().getPluginManager().getPlugin(plugin);
                // Names with no loaded plugin are skipped but stay in the list.
                if (ref != null) {
                    getServer().getPluginManager().disablePlugin(ref);
                }
            }
        }
    }

    public Plugin getPlugin(String name) {
        // Case-insensitive linear scan that returns the first match, or null if none.
        for (Plugin plugin : getServer().getPluginManager().getPlugins()) {
            if (plugin.getName().equalsIgnoreCase(name)) {
                return plugin;
            }
        }
        return null;
    }

    public boolean enablePlugin(Plugin ref) {
        // Success depends only on the stored list, not on the plugin's live state; the file is
        // saved before the plugin manager is called.
        if (disabledPlugins.remove(ref.getName())) {
            saveData();
            getServer().getPluginManager().enablePlugin(ref);
            return true;
        } else {
            return false;
        }
    }

    public boolean disablePlugin(Plugin ref) {
        if (disabledPlugins.contains(ref.getName())) {
            return false;
        } else {
            // Stores ref.getName(), the exact name that enablePlugin later removes.
            disabledPlugins.add(ref.getName());
            saveData();
            getServer().getPluginManager().disablePlugin(ref);
            return true;
        }
    }
}
