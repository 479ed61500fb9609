/*
 * Toggles the sending player's membership in the shared Tools.spy collection, which MSG_CMD reads
 * to copy private messages to spies, and confirms the new state only to that player.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spy_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(Tools.spy.contains(p)) {
				Tools.spy.remove(p);
				p.sendMessage(Tools.prefix + "Du Spionierst nun nicht mehr!");
			} else {
				Tools.spy.add(p);
				p.sendMessage(Tools.prefix + "Du Spionierst nun!");
			}
		}
		return true;
	}

}
