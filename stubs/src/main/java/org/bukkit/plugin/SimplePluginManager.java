// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
	private final JavaPluginLoader loader = new JavaPluginLoader();
	private final Map<String, PluginCommand> commandMap;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<RegisteredListener> listeners = new ArrayList<RegisteredListener>();

	/** Loaded plug-ins put the commands of their plugin.yml into the command map. */
	public SimplePluginManager(Map<String, PluginCommand> commandMap) {
		this.commandMap = commandMap;
	}

	public Plugin loadPlugin(File file) throws Exception {
		Plugin plugin = loader.loadPlugin(file, commandMap);
		plugins.put(plugin.getName(), plugin);
		return plugin;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			// Only public methods are scanned, and a disabled plug-in is not refused; Bukkit also
			// scans declared methods and throws IllegalPluginAccessException for a disabled
			// plug-in.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				listeners.add(new RegisteredListener(plugin, listener, method));
			}
		}
	}

	@Override
	public void callEvent(Event event) {
		for (RegisteredListener registered : new ArrayList<RegisteredListener>(listeners)) {
			if (registered.method.getParameterTypes()[0].isInstance(event)) {
				try {
					// EventPriority and ignoreCancelled are not honoured here, and a handler's
					// exception is thrown, whereas Bukkit logs it and goes on to the next handler.
					registered.method.invoke(registered.listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName()
							+ " to " + registered.plugin.getName(), e);
				}
			}
		}
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		loader.enablePlugin(plugin);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		loader.disablePlugin(plugin);
		for (Iterator<RegisteredListener> it = listeners.iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
	}

	public void disablePlugins() {
		for (Plugin plugin : plugins.values()) {
			disablePlugin(plugin);
		}
	}

	private static final class RegisteredListener {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		RegisteredListener(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
