/*
 * Toggles whether the named online player is in the shared Tools.muted collection and announces
 * the new state server-wide; any sender with the mute permission, console included, may use it.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Mute_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The argument count is checked before the permission, so any call without exactly one
		// name gets the usage hint, even from senders who lack the permission.
		if(args.length == 1) {
			if(sender.hasPermission("server.mute")) {
				if(Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					if(Tools.muted.contains(target)) {
						Tools.muted.remove(target);
						Bukkit.broadcastMessage(Tools.prefix + "Der Spieler §3" + target.getName() + " §bist nun nicht mehr gemuted!");
					} else {
						Tools.muted.add(target);
						Bukkit.broadcastMessage(Tools.prefix + "Der Spieler §3" + target.getName() + " §bist nun gemuted!");
					}
				} else {
					sender.sendMessage(Tools.playerNotFound);
				}
			} else {
				sender.sendMessage(Tools.noPerm);
			}
		} else {
			sender.sendMessage(Tools.prefix + "/mute [Spieler]");
		}
		return true;
	}
	
}
