// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Called before a player's command runs, with the line as typed, the slash included; cancelled, it does not run. */
public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
	private final String message;
	private boolean cancel;

	public PlayerCommandPreprocessEvent(Player who, String message) {
		super(who);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
