/*
 * Sends the arguments, joined and colour-translated, to every online player under the plugin
 * prefix, provided the sender has the broadcast permission.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Broadcast_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length > 0) {
			if(sender.hasPermission("server.broadcast")) {
				String msg = "";
				for(int i = 0; i < args.length; i++) {
					// Each word gets a trailing space, so args {"&aHi","all"} becomes "&aHi all "
					// before translation turns &a into a § colour code.
					msg = msg + args[i] + " ";
				}
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				Bukkit.broadcastMessage(Tools.prefix + "§b " + msg);
			} else {
				sender.sendMessage(Tools.noPerm);
			}
		} else {
			sender.sendMessage(Tools.prefix + "/broadcast [Nachricht]");
		}
		return true;
	}

}
