/*
 * Shows a player the plugin information when given no arguments or "info", and the help for
 * "help", for any other single word, or for more than one argument; console senders get nothing.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class System_CMD
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if (sender instanceof Player)
    {
      Player p = (Player)sender;
      if (args.length == 0) {
        Tools.sendInformation(p);
      } else if (args.length == 1) {
        // Matching ignores case, so "HELP" works too.
        if (args[0].equalsIgnoreCase("help")) {
          Tools.sendHelp(p);
        } else if (args[0].equalsIgnoreCase("info")) {
          Tools.sendInformation(p);
        } else {
          Tools.sendHelp(p);
        }
      } else {
        Tools.sendHelp(p);
      }
    }
    return true;
  }
}
