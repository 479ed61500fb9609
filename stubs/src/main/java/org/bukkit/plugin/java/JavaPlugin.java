// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	String name;
	final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private boolean isEnabled;

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final boolean isEnabled() {
		return isEnabled;
	}

	/** The command that this plug-in's plugin.yml declares, or null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	protected final void setEnabled(boolean enabled) {
		isEnabled = enabled;
		if (enabled) {
			onEnable();
		} else {
			onDisable();
		}
	}
}
