/*
 * Toggles flight (setAllowFlight) for the sending player, or for a named online player when one
 * argument is given. Only player senders with the fly permission get past the first checks, and
 * each call inverts the current getAllowFlight value.
 */
package me.raltato.commands;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly_CMD
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if (sender instanceof Player)
    {
      Player p = (Player)sender;
      if (p.hasPermission("server.fly"))
      {
        if (args.length == 0)
        {
          if (p.getAllowFlight())
          {
            p.setAllowFlight(false);
            p.sendMessage(Tools.prefix + "Fly deaktiviert!");
          }
          else
          {
            p.setAllowFlight(true);
            p.sendMessage(Tools.prefix + "Fly aktiviert!");
          }
        }
        else if (args.length == 1)
        {
          // The player is looked up again on each use, and the name match is resolved by Bukkit;
          // the reply echoes args[0] rather than the resolved player's name.
          if (Bukkit.getPlayer(args[0]) != null)
          {
            if (Bukkit.getPlayer(args[0]).getAllowFlight())
            {
              Bukkit.getPlayer(args[0]).setAllowFlight(false);
              p.sendMessage(Tools.prefix + "Fly für §3" + args[0] + " §bdeaktiviert!");
            }
            else
            {
              Bukkit.getPlayer(args[0]).setAllowFlight(true);
              p.sendMessage(Tools.prefix + "Fly für §3" + args[0] + " §baktiviert!");
            }
          }
          else {
            p.sendMessage(Tools.playerNotFound);
          }
        }
        else p.sendMessage(Tools.prefix + "§3/fly [Spieler]");
      }
      else {
        p.sendMessage(Tools.noPerm);
      }
    } else {
      sender.sendMessage("Du musst ein Spieler sein!");
    }
    return true;
  }
}
