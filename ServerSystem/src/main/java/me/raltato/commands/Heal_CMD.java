/*
 * Restores health and food to 20 for the sending player, or for a named online player when one
 * argument is given; only players with the heal permission may use it.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(args.length == 0) {
				if(p.hasPermission("server.heal")) {
					p.setHealth(20);
					p.setFoodLevel(20);
					p.sendMessage(Tools.prefix + "Du wurdest geheilt!");
				} else {
					p.sendMessage(Tools.noPerm);
				}
			} else if(args.length == 1){
				if(p.hasPermission("server.heal")) {
					if(Bukkit.getPlayer(args[0]) != null) {
					Bukkit.getPlayer(args[0]).setHealth(20);
					Bukkit.getPlayer(args[0]).setFoodLevel(20);
					p.sendMessage(Tools.prefix + "Du hast den Spieler §3" + args[0] + " §bgeheilt!");
					} else {
						p.sendMessage(Tools.playerNotFound);
					}
				} else {
					p.sendMessage(Tools.noPerm);
				}
			} else {
				p.sendMessage(Tools.prefix + "/heal [Spieler]");
			}
		} else {
			sender.sendMessage("§4Du musst ein Spieler sein!");
		}
		return true;
	}

}
