// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private final YamlConfigurationOptions options = new YamlConfigurationOptions();
    private Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // An empty file loads as null here, and malformed YAML throws, where Bukkit gives an
            // empty configuration.
            config.values = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        } catch (IOException ex) {
            // A missing file stays empty.
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public List<String> getStringList(String path) {
        return new ArrayList<>((List<String>) values.getOrDefault(path, new ArrayList<>()));
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("# " + options.header + "\n" + new Yaml().dumpAsMap(values)).getBytes("UTF-8"));
    }
}
