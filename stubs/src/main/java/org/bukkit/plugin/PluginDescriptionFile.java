// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final Map<String, Object> keys;

    public PluginDescriptionFile(InputStream stream) {
        // No check for the required name, main or version keys, which Bukkit enforces.
        keys = new Yaml().load(stream);
    }

    public String getName() {
        return (String) keys.get("name");
    }

    public String getMain() {
        return (String) keys.get("main");
    }

    public String getFullName() {
        return getName() + " v" + keys.get("version");
    }

    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) keys.getOrDefault("commands", Collections.emptyMap());
    }
}
