// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

    String header;

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }
}
