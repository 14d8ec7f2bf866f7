// Stands in for a Bukkit server; it holds no game.
package stubs;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler, CommandSender {

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Set<Plugin> enabled = new HashSet<>();
    private final List<Runnable> tasks = new ArrayList<>();

    public StandInServer(File folder, ClassLoader loader) throws Exception {
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            PluginDescriptionFile description = new PluginDescriptionFile(url.openStream());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File(folder, description.getName()));
            plugins.put(description.getName(), plugin);
        }
        plugins.values().forEach(this::enablePlugin);
        // Only tasks queued while plugins enable ever run, once and here; Bukkit runs a delayed
        // task on the next tick, including ones scheduled later.
        tasks.forEach(Runnable::run);
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]);
        List<URL> jars = new ArrayList<>();
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            jars.add(jar.toURI().toURL());
        }
        StandInServer server = new StandInServer(folder, new URLClassLoader(jars.toArray(new URL[0]), StandInServer.class.getClassLoader()));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.dispatch(server, in.nextLine());
        }
        server.plugins.values().forEach(server::disablePlugin);
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (JavaPlugin plugin : plugins.values()) {
            PluginCommand command = plugin.getCommand(words[0]);
            // The label must match exactly here, while Bukkit lowercases it and resolves aliases.
            if (command != null && enabled.contains(plugin)) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin)) {
            plugin.onEnable();
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) {
            // Only onDisable runs here; Bukkit also cancels the plugin's tasks and unregisters its
            // listeners.
            plugin.onDisable();
        }
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message.replaceAll("\u00a7.", ""));
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        tasks.add(task);
        return tasks.size();
    }
}
