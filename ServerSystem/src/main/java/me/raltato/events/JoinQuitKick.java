/*
 * Rewrites the join, quit and kick messages. Players with op or server.join show in red between
 * blank lines, others in green. Quitting also takes the player off the shared afk, muted and spy
 * lists.
 */
package me.raltato.events;

import me.raltato.utils.Tools;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitKick implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		
		if(p.isOp() || p.hasPermission("server.join")) {
			e.setJoinMessage("\n" + "§4" + p.getName() + " §c" + "ist nun online!" + "\n");
		} else {
			e.setJoinMessage("§2" + p.getName() + " §a" + "ist nun online!");
		}
		
		
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Entries are Player objects from this session, so clearing them here makes a rejoin start
		// not AFK and not muted.
		Tools.afk.remove(p);
		Tools.muted.remove(p);
		Tools.spy.remove(p);
		
		if(p.isOp() || p.hasPermission("server.join")) {
			e.setQuitMessage("\n" + "§4" + p.getName() + " §c" + "ist nun offline!" + "\n");
		} else {
			e.setQuitMessage("§2" + p.getName() + " §a" + "ist nun offline!");
		}
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		
		e.setLeaveMessage("§4Der Spieler §c" + p.getName() + " §4wurde vom Server gekickt!");
		// The reason is read before setReason so it can be shown again under the Grund label.
		String reason = e.getReason();
		e.setReason("§4Du wurdest vom Server gekickt!" + "\n" + "\n" + "\n" + "\n" + "\n" + "§cGrund: " + reason);
	}
	
}
