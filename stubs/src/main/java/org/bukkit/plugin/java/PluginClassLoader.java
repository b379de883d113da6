// Stand-in (stubs/) for a plugin's class loader: it looks in the plugin's own jar or folder first,
// so each load gets fresh classes and static fields, as on a real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginClassLoader extends URLClassLoader {

    /** The plugin's plugin.yml. */
    public final YamlConfiguration description;
    final File dataFolder;

    public PluginClassLoader(File file, File pluginsFolder) throws Exception {
        super(new URL[] {file.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
        description = YamlConfiguration.loadConfiguration(new InputStreamReader(findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
        dataFolder = new File(pluginsFolder, description.getString("name"));
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> found = findLoadedClass(name);
            if (found != null) return found;
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                return super.loadClass(name, resolve);
            }
        }
    }
}
