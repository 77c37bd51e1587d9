// Stand-in for the Bukkit server API, not the real one.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, JavaPlugin> plugins;
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

	public PluginManager(Map<String, JavaPlugin> plugins) {
		this.plugins = plugins;
	}

	public JavaPlugin getPlugin(String name) {
		return this.plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				this.handlers.add(new SimpleEntry<>(method, listener));
			}
		}
	}

	// Hands the event to each method with @EventHandler that takes its type.
	public void callEvent(Object event) throws ReflectiveOperationException {
		// Runs handlers in registration order, cancelled or not, and lets their exceptions escape;
		// Bukkit sorts handlers by priority, honours ignoreCancelled and logs errors.
		for (Map.Entry<Method, Listener> handler : this.handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

}
