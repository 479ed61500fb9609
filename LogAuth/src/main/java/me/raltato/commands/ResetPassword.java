/*
 * Sets a new password for a player who is logged in, meaning not in Listeners.notLoggedIn. It
 * takes two equal arguments and stores the password hashed through LogAuth.hash in users.yml under
 * the player's name. Unlike ChangePassword, it asks for no old password.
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

public class ResetPassword implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            // The argument count is checked before the login state, so a logged-out player with
            // the wrong count sees the usage line.
            if(args.length == 2) {
                File file = new File("plugins/LogAuth", "users.yml");
                FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                if(Listeners.notLoggedIn.contains(p)) {
                    p.sendMessage("§cDu musst eingeloggt sein um dein Password zu resetten!");
                } else {
                    String pw = args[0];
                    String pw1 = args[1];
                    if(pw.equals(pw1)) {
                        // Overwrites any existing entry, or creates one if the player has none.
                        cfg.set("Users." + p.getName() + ".Password", LogAuth.hash(pw));
                        try {
                            // A failed save is only printed, and the player is still told the
                            // password changed.
                            cfg.save(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        p.sendMessage("§2Dein Password wurde geändert!");

                    } else {
                        p.sendMessage("§cDie Passwörter stimmen nicht überein!");
                    }
                }
            } else {
                p.sendMessage("§c/resetpassword §4[New Password] [New Password]");
            }
        }
        return true;
    }
}
