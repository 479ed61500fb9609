/*
 * Flips the shared Tools.chatActive flag for any sender holding the globalmute permission, console
 * included, and broadcasts whether chat was switched off or back on.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GlobalMute_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("server.globalmute")) {
			// No arguments are read; each call simply inverts the current state.
			if(Tools.chatActive) {
				Tools.chatActive = false;
				Bukkit.broadcastMessage(Tools.prefix + "Der Chat wurde deaktiviert!");
			} else {
				Tools.chatActive = true;
				Bukkit.broadcastMessage(Tools.prefix + "Der Chat wurde wieder aktiviert!");
			}
		} else {
			sender.sendMessage(Tools.noPerm);
		}
		return true;
	}
	
}
