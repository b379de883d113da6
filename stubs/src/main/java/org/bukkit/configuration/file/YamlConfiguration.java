// Stand-in (stubs/) for the server API's YAML configuration; SnakeYAML does the reading.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** The file's configuration; an empty one when the file is missing or not YAML. */
    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (file.exists()) System.out.println("Cannot load " + file + ": " + e);
            return new YamlConfiguration();
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration configuration = new YamlConfiguration();
        try (Reader in = reader) {
            Object data = new Yaml().load(in);
            // Numeric keys stay numbers, so paths miss them; Bukkit stringifies every key.
            if (data instanceof Map) configuration.root = (Map<Object, Object>) data;
        } catch (java.io.IOException e) {
            System.out.println("Cannot read configuration: " + e);
        }
        return configuration;
    }
}
