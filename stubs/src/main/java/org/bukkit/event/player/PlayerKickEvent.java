// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Lacks the getHandlers and getHandlerList that Bukkit's event classes carry.
 */
public class PlayerKickEvent extends PlayerEvent implements Cancellable {
	private String leaveMessage;
	private String kickReason;
	private boolean cancel;

	public PlayerKickEvent(Player playerKicked, String kickReason, String leaveMessage) {
		super(playerKicked);
		this.kickReason = kickReason;
		this.leaveMessage = leaveMessage;
	}

	public String getReason() {
		return kickReason;
	}

	public void setReason(String kickReason) {
		this.kickReason = kickReason;
	}

	public String getLeaveMessage() {
		return leaveMessage;
	}

	public void setLeaveMessage(String leaveMessage) {
		this.leaveMessage = leaveMessage;
	}

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
