// Stand-in for the company's lorvivan plugin module (com.lorvivan.base.pugin, not in the sources or any registry): only the members this app calls.
package com.lorvivan.base.pugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one instance per plugin class, made with its no-arg constructor on first use.
 */
public class PluginManager {

    private static final Map<Class<?>, Object> PLUGINS = new HashMap<>();

    private PluginManager() {
    }

    public static <T> T getPlugin(Class<T> pluginClass) {
        synchronized (PLUGINS) {
            Object plugin = PLUGINS.get(pluginClass);
            if (plugin == null) {
                try {
                    plugin = pluginClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("plugin " + pluginClass.getName() + " cannot be created", e);
                }
                PLUGINS.put(pluginClass, plugin);
            }
            return pluginClass.cast(plugin);
        }
    }

    /**
     * The obfuscated name of getPlugin.
     */
    public static <T> T a(Class<T> pluginClass) {
        return getPlugin(pluginClass);
    }
}
