/*
 * Runs the plugin's enable and disable commands through StandInServer with the test itself as the
 * player, so every reply lands in messages and hasPermission decides access. start builds a server
 * from each plugin.yml on the test class path, with data under a temporary folder kept for the
 * whole test, so calling start again inside a test restarts over the same data.
 */
package me.dorveza.pluginbukkit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.StandInServer;

public class PluginBukkitPluginTest implements Player {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Cleared by assertAnswer before each command, so a check sees only that command's replies.
     */
    private final StringBuilder messages = new StringBuilder();
    private boolean permitted = true;
    private StandInServer server;

    public static class Other extends JavaPlugin {
        boolean on;

        @Override
        public void onEnable() {
            on = true;
        }

        @Override
        public void onDisable() {
            on = false;
        }
    }

    @Override
    public void sendMessage(String message) {
        messages.append(message);
    }

    @Override
    public boolean hasPermission(String name) {
        // Grants only this exact node, and grants nothing once a test sets permitted to false.
        return permitted && name.equals("pluginbukkit.use");
    }

    @Before
    public void start() throws Exception {
        server = new StandInServer(folder.getRoot(), getClass().getClassLoader());
    }

    private void assertAnswer(String expected, String line) {
        messages.setLength(0);
        server.dispatch(this, line);
        assertTrue(messages.toString().contains(expected));
    }

    private boolean otherOn() {
        // Throws ClassCastException unless the plugin named Test Plugin is an Other; after start,
        // this reads the new server's instance.
        return ((Other) server.getPlugin("Test Plugin")).on;
    }

    @Test
    public void disableTurnsPluginOff() {
        assertAnswer("Test Plugin v1.0 disabled successfully!", "disable test PLUGIN");
        assertFalse(otherOn());
        assertAnswer("is already disabled!", "disable Test Plugin");
    }

    @Test
    public void restartDisablesListedPluginAgain() throws Exception {
        server.dispatch(this, "disable Test Plugin");
        // This gives a new server with new plugin instances over the same folder, so only what was
        // saved on disk can carry the disabled state over.
        start();
        assertFalse(otherOn());
    }

    @Test
    public void enableTurnsPluginOnAndUnlistsIt() throws Exception {
        assertAnswer("is already enabled!", "enable Test Plugin");
        server.dispatch(this, "disable Test Plugin");
        assertAnswer("enabled successfully!", "enable test plugin");
        assertTrue(otherOn());
        start();
        assertTrue(otherOn());
    }

    @Test
    public void refusesBadCommandsAndUnpermittedPlayers() {
        assertAnswer("Invalid command syntax!", "disable");
        assertAnswer("There is no plugin with that name!", "disable Nothing");
        assertAnswer("You may not disable PluginBukkit!", "disable pluginbukkit");
        permitted = false;
        // The refusal must leave Other running, as the next check confirms.
        assertAnswer("You don't have permission", "disable Test Plugin");
        assertTrue(otherOn());
    }
}
