/*
 * Strikes lightning where a named online player stands, for any sender holding server.lightning,
 * the console included, and reports whom it hit.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Lightning_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			if(sender.hasPermission("server.lightning")) {
				Player target = Bukkit.getPlayer(args[0]);
				if(target != null) {
					// Uses the target's own world and current location, so the strike follows the
					// player wherever they are.
					target.getWorld().strikeLightning(target.getLocation());
					sender.sendMessage(Tools.prefix + "Der Blitz hat §3" + target.getName() + " §bgetroffen!");
				} else {
					sender.sendMessage(Tools.playerNotFound);
				}
			} else {
				sender.sendMessage(Tools.noPerm);
			}
		} else {
			sender.sendMessage(Tools.prefix + "/lightning [Spieler]");
		}
		return true;
	}

}
