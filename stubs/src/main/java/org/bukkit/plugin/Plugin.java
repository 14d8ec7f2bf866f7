// Bukkit API stand-in.
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();

    default String getName() {
        return getDescription().getName();
    }

    /**
     * These are empty defaults in this stub, unlike Bukkit's Plugin, where onEnable and onDisable
     * are abstract.
     */
    default void onEnable() {
    }

    default void onDisable() {
    }
}
