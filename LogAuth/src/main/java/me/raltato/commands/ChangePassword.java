/*
 * Lets a player replace their password by giving the old one and the new one. The old one is
 * checked against users.yml through LogAuth.matches, and the new one is stored hashed. The file is
 * read again on every call, so changes made by the other commands are seen.
 */
package me.raltato.commands;

import java.io.File;
import java.io.IOException;

import me.raltato.LogAuth;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ChangePassword implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            File file = new File("plugins/LogAuth", "users.yml");
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            if(args.length == 2) {
                String oldpw = args[0];
                String newpw = args[1];
                // A player with no entry has a null stored value, which never matches, so they get
                // the wrong-password message.
                if (LogAuth.matches(oldpw, cfg.getString("Users." + p.getName() + ".Password"))) {
                    cfg.set("Users." + p.getName() + ".Password", LogAuth.hash(newpw));
                    p.sendMessage("§2Dein Password wurde geändert!");
                    try {
                        // The success message above is sent before saving; a failed save only
                        // prints the stack trace.
                        cfg.save(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    p.sendMessage("§cDas Password ist nicht korrekt!");
                }
            } else {
                p.sendMessage("§c/changepassword §4[Old Password] §4[New Password]");
            }
        }
        return true;
    }
}
