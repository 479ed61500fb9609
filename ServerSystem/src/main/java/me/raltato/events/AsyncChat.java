/*
 * Each chat message passes through four checks. A muted player without op or server.chat has the
 * message cancelled and is told why. An AFK player is taken off the list with a broadcast. The
 * format is set red for privileged players and green otherwise. Messages are cancelled when chat
 * is switched off.
 */
package me.raltato.events;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncChat implements Listener{

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		// There is no early return after a mute cancel, so a muted player's attempt still clears
		// AFK and sets the format.
		if (Tools.muted.contains(p)) {
			if (!p.isOp()) {
				if (!p.hasPermission("server.chat")) {
					e.setCancelled(true);
					p.sendMessage(Tools.prefix + "Du kannst nicht schreiben weil du gemutet bist!");
				}
			}
		}
		
		if(Tools.afk.contains(p)) {
			Tools.afk.remove(p);
			Bukkit.broadcastMessage(Tools.prefix + p.getName() + " ist nun nicht mehr AFK!");
		}
		if(p.isOp() || p.hasPermission("server.chat")) {
			// %2$s is the message slot of the event format; the name comes from getName rather
			// than the %1$s slot.
			e.setFormat("§4" + p.getName() + ": " + "§c" + "%2$s");
		} else {
			e.setFormat("§2" + p.getName() + ": " + "§a" + "%2$s");
		}
		// When chatActive is false, ordinary players are cancelled silently, with no notice sent.
		if(Tools.chatActive == false) {
			if(!p.hasPermission("server.chat")) {
				if(!p.isOp()) {
				e.setCancelled(true);
				}
			}
		}
	}
	
}
