/*
 * Toggles the sending player's AFK state by adding them to or removing them from the shared
 * Tools.afk collection, and announces the change to the whole server.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AFK_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(Tools.afk.contains(p)) {
				Tools.afk.remove(p);
				Bukkit.broadcastMessage(Tools.prefix + p.getName() + " ist nun nicht mehr AFK!");
			} else {
				Tools.afk.add(p);
				Bukkit.broadcastMessage(Tools.prefix + p.getName() + " ist nun AFK!");
			}
		}
		// Non-player senders get no reply; returning true keeps Bukkit from printing the command's
		// usage text.
		return true;
	}

}
