// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	/** Sends the message to every player and the console; gives the number of players. */
	int broadcastMessage(String message);

	/** The online player of that name, or null. */
	Player getPlayer(String name);
}
