// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Registers each @EventHandler method of the listener for events of its parameter's type. */
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);

	/** The loaded plug-in of that name, or null. */
	Plugin getPlugin(String name);

	void enablePlugin(Plugin plugin);

	/** Runs onDisable and drops the plug-in's listeners; its commands do not run until it is enabled. */
	void disablePlugin(Plugin plugin);
}
