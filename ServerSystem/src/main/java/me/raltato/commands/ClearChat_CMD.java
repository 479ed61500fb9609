/*
 * Lets a player with the clearchat permission push old messages out of everyone's chat by
 * broadcasting 750 empty lines. It then announces who cleared the chat and, when arguments are
 * given, the reason.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat_CMD implements CommandExecutor

{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(args.length == 0) {
				if(p.hasPermission("server.clearchat")) {
					for(int i = 0; i < 750; i++) Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(Tools.prefix + "Der Chat wurde von §3" + p.getName() + " §bgeleert!");
				} else {
					p.sendMessage(Tools.noPerm);
				}
			} else if(args.length > 0) {
					if(p.hasPermission("server.clearchat")) {
						for(int i = 0; i < 750; i++) Bukkit.broadcastMessage("");
						// The reason is built after the blank lines are sent, joining the words
						// with trailing spaces and translating & colour codes, so "&cSpam" shows
						// as coloured text.
						String msg = "";
						for(int i = 0; i < args.length; i++) {
							msg = msg + args[i] + " ";
						}
						msg = ChatColor.translateAlternateColorCodes('&', msg);
						Bukkit.broadcastMessage(Tools.prefix + "Der Chat wurde von §3" + p.getName() + " §bgeleert!");
						Bukkit.broadcastMessage(Tools.prefix + "Grund: §3" + msg);						
					} else {
						p.sendMessage(Tools.noPerm);
					}
				}	
		} else {
			// Console and other non-player senders are refused, because the announcement needs the
			// clearing player's name.
			sender.sendMessage("§4Du musst ein Spieler sein!");
		}
		return true;
	}
}
