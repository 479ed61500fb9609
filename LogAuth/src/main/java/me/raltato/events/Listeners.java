/*
 * Keeps the shared login state that the commands read and change. Players enter notLoggedIn on
 * join and leave it when Login or Register succeeds or when they quit. While listed, a player's
 * moves are undone, chat and block breaking and placing are cancelled, and only the four account
 * commands go through. The fails map holds each player's wrong /login count and is cleared on
 * quit.
 */
package me.raltato.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {

    /**
     * Keyed by the Player object; only Login writes to it, and onQuit removes the entry.
     */
    public static HashMap<Player, Integer> fails = new HashMap<>();
    // Synchronized, as the chat handler reads it on the chat thread.
    public static List<Player> notLoggedIn = Collections.synchronizedList(new ArrayList<>());

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Every joining player starts out logged out, whether registered or not; the file lookup
        // below only picks the message.
        notLoggedIn.add(e.getPlayer());
        Player p = e.getPlayer();
        File file = new File("plugins/LogAuth", "users.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if(cfg.get("Users." + p.getName() + ".Password") != null) {
            p.sendMessage("§cPlease login with /login §4[Password]");
        } else {
            p.sendMessage("§cPlease register with /register §4[Password] §4[Password]");
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        notLoggedIn.remove(e.getPlayer());
        // Clearing the count here means a player who rejoins starts again from zero wrong tries.
        fails.remove(e.getPlayer());
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if(notLoggedIn.contains(e.getPlayer())) {
            // Takes the first space-separated word, lowercased: "/LOGIN secret" gives "/login" and
            // goes through, while "/spawn" is cancelled.
            String command = e.getMessage().split(" ")[0].toLowerCase();
            if(!Arrays.asList("/register", "/login", "/changepassword", "/resetpassword").contains(command)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if(notLoggedIn.contains(e.getPlayer())) {
            // Teleporting back to the event's from location undoes the move.
            e.getPlayer().teleport(e.getFrom());
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        if(notLoggedIn.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if(notLoggedIn.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if(notLoggedIn.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

}
