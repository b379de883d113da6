// Stand-in (stubs/) for the server's plugin manager: loads plugins as a server does, keeps their commands,
// permission defaults and event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class PluginManager {

    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public PluginManager(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    /** Loads the plugin in a jar or classes folder: its plugin.yml, its main class in a class loader of its own, then onEnable. */
    public void loadPlugin(File file) throws Exception {
        PluginClassLoader loader = new PluginClassLoader(file, pluginsFolder);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(loader.description.getString("main")).newInstance();
        for (Map.Entry<?, ?> entry : section("commands", loader).entrySet()) {
            Map<?, ?> declared = entry.getValue() instanceof Map ? (Map<?, ?>) entry.getValue() : Collections.emptyMap();
            Object usage = declared.get("usage");
            Command command = new Command(entry.getKey().toString(), usage == null ? "/" + entry.getKey() : usage.toString());
            commands.put(command.getName(), command);
            Object aliases = declared.get("aliases");
            for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
                commands.put(alias.toString(), command);
            }
        }
        for (Map.Entry<?, ?> entry : section("permissions", loader).entrySet()) {
            Object declared = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("default") : null;
            if (declared != null) permissionDefaults.put(entry.getKey().toString(), declared.toString());
        }
        plugins.add(plugin);
        // onLoad is never called; Bukkit calls it before onEnable.
        plugin.onEnable();
    }

    private static Map<?, ?> section(String path, PluginClassLoader loader) {
        Object section = loader.description.get(path);
        return section instanceof Map ? (Map<?, ?>) section : Collections.emptyMap();
    }

    /** Disables every plugin and drops its commands, permissions, handlers and tasks. */
    public void disablePlugins() {
        // Load order here; Bukkit disables in reverse load order.
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
        commands.clear();
        permissionDefaults.clear();
        handlers.clear();
        Bukkit.getScheduler().cancelAllTasks();
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** The plugin.yml default of a permission (true, false, op, not op), null when none declares it. */
    public String getPermissionDefault(String permission) {
        return permissionDefaults.get(permission);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Handlers run in registration order; Bukkit sorts them by priority.
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {listener, method});
        }
    }

    /** Calls each handler whose parameter takes this event; a handler's failure is printed, as a server logs it. */
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            // Cancelled events still reach every handler; Bukkit skips those marked
            // ignoreCancelled.
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
