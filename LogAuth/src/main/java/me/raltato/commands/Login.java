/*
 * Handles /login for players still in Listeners.notLoggedIn. A password matching the users.yml
 * entry removes the player from that list, which lifts the blocks in Listeners. A wrong one raises
 * their count in Listeners.fails until LogAuth.maxPasswordFails is reached and they are kicked.
 */
package me.raltato.commands;

import java.io.File;

import me.raltato.LogAuth;
import me.raltato.events.Listeners;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Login implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if(Listeners.notLoggedIn.contains(p)) {
                if (args.length == 1) {
                    File file = new File("plugins/LogAuth", "users.yml");
                    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                    String password = args[0];
                    String pw = cfg.getString("Users." + p.getName() + ".Password");
                    // Tests the raw value rather than pw, so any value under the key counts as
                    // registered.
                    if (cfg.get("Users." + p.getName() + ".Password") != null) {
                        if (LogAuth.matches(password, pw)) {
                            Listeners.notLoggedIn.remove(p);
                            p.sendMessage("§2Du bist nun eingeloggt!");
                        } else {
                            p.sendMessage("§cDas eingegebene Password stimmt nicht mit deinem Password überein!");
                            if(Listeners.fails.containsKey(p)) {
                                // With the limit at 5, wrong tries one to five store counts 1 to
                                // 5, and the sixth wrong try finds 5 and kicks; the count is not
                                // raised on that try.
                                if(LogAuth.maxPasswordFails == Listeners.fails.get(p)) {
                                    p.kickPlayer("§4Du hast zuoft das Password falsch eingegeben!");
                                } else {
                                    int fails = Listeners.fails.get(p);
                                    Listeners.fails.remove(p);
                                    // Removing and then putting just replaces the value; the
                                    // counter is cleared only when the player quits.
                                    Listeners.fails.put(p, fails + 1);
                                }
                            } else {
                                Listeners.fails.put(p, 1);
                            }
                        }
                    } else {
                        p.sendMessage("§cDu musst dich als erstes Registrieren!");
                    }
                } else {
                    p.sendMessage("§c/login §4[Password]");
                }
            } else {
                p.sendMessage("§cDu bist bereits eingeloggt!");
            }
        }
        return true;
    }


}
