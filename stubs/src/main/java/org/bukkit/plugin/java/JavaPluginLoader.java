// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Loads a plug-in jar or class folder from its plugin.yml (name, main, commands). */
public final class JavaPluginLoader {

	public Plugin loadPlugin(File file, Map<String, PluginCommand> commandMap) throws Exception {
		PluginClassLoader classLoader = new PluginClassLoader(file.toURI().toURL(), getClass().getClassLoader());
		Map<?, ?> description;
		// A missing plugin.yml gives a NullPointerException here, whereas Bukkit throws
		// InvalidDescriptionException.
		try (InputStream in = classLoader.findResource("plugin.yml").openStream()) {
			description = (Map<?, ?>) new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) classLoader.loadClass((String) description.get("main")).newInstance();
		plugin.name = (String) description.get("name");
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		if (commands != null) {
			for (Object name : commands.keySet()) {
				PluginCommand command = new PluginCommand(name.toString(), plugin);
				plugin.commands.put(command.getName().toLowerCase(), command);
				commandMap.put(command.getName().toLowerCase(), command);
			}
		}
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			Bukkit.getConsoleSender().sendMessage("Enabling " + plugin.getName());
			((JavaPlugin) plugin).setEnabled(true);
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			Bukkit.getConsoleSender().sendMessage("Disabling " + plugin.getName());
			((JavaPlugin) plugin).setEnabled(false);
		}
	}

	/** Looks in its own jar before its parent, so each plug-in keeps its own classes. */
	private static final class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url, ClassLoader parent) {
			super(new URL[] {url}, parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				// This class loader looks in its own jar first, whereas Bukkit's plug-in class
				// loader asks its parent first.
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}
}
