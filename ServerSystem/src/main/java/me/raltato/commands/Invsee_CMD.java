/*
 * Opens a named online player's inventory for the player who runs it, when that player holds
 * server.invsee.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Invsee_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Checked before anything else, so any non-player sender gets only the player-only notice,
		// whatever its arguments.
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(args.length == 1) {
				if(p.hasPermission("server.invsee")) {
					Player target = Bukkit.getPlayer(args[0]);
					if(target != null) {
						// The target's own inventory object is passed, not a copy made here.
						p.openInventory(target.getInventory());
					} else {
						p.sendMessage(Tools.playerNotFound);
					}
				} else {
					p.sendMessage(Tools.noPerm);
				}
			} else {
				p.sendMessage(Tools.prefix + "/invsee [Spieler]");
			}
		} else {
			sender.sendMessage("§4Du musst ein Spieler sein!");
		}
		return true;
	}

}
