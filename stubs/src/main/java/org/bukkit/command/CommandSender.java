// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
