/*
 * Ends AFK on any move event: a listed player is removed and everyone is told they are back.
 */
package me.raltato.events;

import me.raltato.utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener{

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		if(Tools.afk.contains(p)) {
			Tools.afk.remove(p);
			Bukkit.broadcastMessage(Tools.prefix + p.getName() + " ist nun nicht mehr AFK!");
		}
	}
	
}
