package me.raltato.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Shared state and chat strings, held in static fields that every listener reads.
 */
public class Tools {

	/**
	 * These lists hold Player objects, which match by identity, so an entry only counts for the
	 * session in which it was added; quitting drops it. afk and muted are synchronized, as the chat
	 * handler reads them on the chat thread.
	 */
	public static List<Player> afk = Collections.synchronizedList(new ArrayList<Player>());
	public static List<Player> muted = Collections.synchronizedList(new ArrayList<Player>());
	public static ArrayList<Player> spy = new ArrayList<Player>();
	
	
	/**
	 * True means everyone may chat; false means only ops and server.chat holders may.
	 */
	public static boolean chatActive = true;
	
	public static String prefix = "§7[§aServer§2System§7] §b";
	public static String playerNotFound = "§7[§aServer§2System§7] §cDer Spieler ist nicht online!";
	public static String noPerm = "§7[§aServer§2System§7] §cDu hast nicht genug Rechte um diesen Befehl auszuführen!";
	
	
	public static String getPrefix() {
		return prefix;
	}
	
	public static void sendHelp(Player p) {
		
		p.sendMessage("§3<§b=== §7ServerSystem §b===§3>");
		p.sendMessage("§b/system help §7- Zeigt diese Hilfe an!");
		p.sendMessage("§b/system info §7- Zeigt die Plugin Informationen an!");
		p.sendMessage("§3<§b=== §7ServerSystem §b===§3>");
		
	}
	
	public static void sendInformation(Player p) {
		
		p.sendMessage("§3<§b=== §7System Infos §b===§3>");
		p.sendMessage("§3Developer: §bBlockwerk");
		p.sendMessage("§3Minecraft-Version: §b1.8");
		p.sendMessage("§3Hilfe? §b/system help");
		p.sendMessage("§3<§b=== §7System Infos §b===§3>");
	}
	
	
	
}
