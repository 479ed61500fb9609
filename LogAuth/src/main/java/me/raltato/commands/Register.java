/*
 * Handles /register for a player still in Listeners.notLoggedIn who has no users.yml entry. Two
 * equal passwords are hashed with LogAuth.hash and saved under the player's name. The player is
 * then taken out of notLoggedIn, so registering also logs them in.
 */
package me.raltato.commands;

import java.io.File;
import java.io.IOException;

import me.raltato.LogAuth;
import me.raltato.events.Listeners;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Register implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if(Listeners.notLoggedIn.contains(p)) {
                File file = new File("plugins/LogAuth", "users.yml");
                FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                // Any value under the key counts as registered, the same test Login uses.
                if(cfg.get("Users." + p.getName() + ".Password") != null) {
                    p.sendMessage("§cDu bist bereits registriert!");
                } else {
                    if (args.length == 2) {
                        String pw = args[0];
                        String pw2 = args[1];
                        // An exact, case-sensitive comparison of the two arguments.
                        if (pw.equals(pw2)) {
                            cfg.set("Users." + p.getName() + ".Password", LogAuth.hash(pw));
                            try {
                                // A failed save is only printed, and the steps below still run.
                                cfg.save(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            p.sendMessage("§2Du bist nun Registriert!");
                            Listeners.notLoggedIn.remove(p);
                        } else {
                            p.sendMessage("§cDie Passwörter stimmen nicht überein!");
                        }
                    } else {
                        p.sendMessage("§c/register §4[Password] [Password]");
                    }
                }
            } else {
                p.sendMessage("§cDu bist bereits registriert!");
            }
        }
        return true;
    }


}
