// Bukkit API stand-in.
package org.bukkit;

/**
 * Only four of Bukkit's ChatColor constants exist in this stub.
 */
public enum ChatColor {
    GOLD, RESET, RED, GREEN;

    @Override
    public String toString() {
        return "\u00a7" + "6rca".charAt(ordinal());
    }
}
