/*
 * Disables another loaded plug-in, looked up by the given name, for a sender holding
 * server.disable, and names it in the reply; an unknown name, a missing permission or a wrong
 * argument count each get their own reply.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Disable_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The argument count is checked first, so a sender without the permission who gives no
		// name sees the usage, not the refusal.
		if(args.length == 1) {
			if(sender.hasPermission("server.disable")) {
				Plugin plugin = Bukkit.getPluginManager().getPlugin(args[0]);
				if(plugin != null) {
					Bukkit.getPluginManager().disablePlugin(plugin);
					sender.sendMessage(Tools.prefix + "Das Plugin §3" + plugin.getName() + " §bwurde deaktiviert!");
				} else {
					sender.sendMessage(Tools.prefix + "§cDas Plugin §4" + args[0] + " §cwurde nicht gefunden!");
				}
			} else {
				sender.sendMessage(Tools.noPerm);
			}
		} else {
			sender.sendMessage(Tools.prefix + "/disable [Plugin]");
		}
		// Always true, so Bukkit never adds the plugin.yml usage line.
		return true;
	}

}
