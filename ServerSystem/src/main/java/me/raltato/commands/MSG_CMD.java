/*
 * Delivers a private message from a player to the online player named first, echoes it back to the
 * sender, and copies it to every player in the shared Tools.spy collection.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSG_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// A target name and at least one word are needed; words from index 1 on are joined
			// with trailing spaces, so "/msg Bob hi there" sends "hi there ".
			if(args.length > 1) {
				if(Bukkit.getPlayer(args[0]) != null) {
					String msg = "";
					for(int i = 1; i < args.length; i++) {
						msg = msg + args[i] + " ";
					}
					Bukkit.getPlayer(args[0]).sendMessage("§e" + p.getName() + " §7>> §6dir: §b" + msg);
					p.sendMessage("§6Du §7>> §e" + args[0] + ": §b" + msg);
					for(Player user : Tools.spy) {
						user.sendMessage("§e" + p.getName() + " §7>> §e" + args[0] + ": §b" + msg);
					}
				} else {
					p.sendMessage(Tools.playerNotFound);
				}
			} else {
				p.sendMessage(Tools.prefix + "Ungültige Argumente!");
			}
		}
		return true;
	}

	
}
