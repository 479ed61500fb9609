// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	/** Fires a PlayerKickEvent; unless it is cancelled, the player leaves with its reason. */
	void kickPlayer(String message);

	boolean teleport(Location location);

	Location getLocation();

	World getWorld();

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	void setHealth(double health);

	void setFoodLevel(int value);

	PlayerInventory getInventory();

	InventoryView openInventory(Inventory inventory);
}
