// Stand-in for a Minecraft server (stubs/): runs the plug-ins given as arguments and plays the lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.SimplePluginManager;

/**
 * Lines: join NAME, op NAME, quit NAME, kick NAME REASON..., NAME /COMMAND ARGS..., /COMMAND ARGS... (the
 * console's), NAME move X Y Z, NAME break, NAME place, NAME TEXT... (chat), stop. A player's command is first
 * offered as a PlayerCommandPreprocessEvent. A message that a player gets is printed as [NAME] text, the
 * console's as [Console] text, and what else happens as * text.
 */
public class StandInServer implements Server {
	/** Every line printed, in order. */
	public final List<String> output = new ArrayList<String>();
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, OnlinePlayer> players = new LinkedHashMap<String, OnlinePlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final SimplePluginManager pluginManager = new SimplePluginManager(commands);
	private final ConsoleCommandSender console = new Console();
	private final World world = new World() {
		@Override
		public LightningStrike strikeLightning(Location loc) {
			// The stub only prints a line and spawns no lightning entity in the world, as Bukkit
			// would.
			print("* lightning strikes " + where(loc));
			return new LightningStrike() {
			};
		}
	};

	public StandInServer() {
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		for (String arg : args) {
			server.load(new File(arg));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.handle(line.trim());
		}
		server.pluginManager.disablePlugins();
	}

	/** Loads a plug-in jar or class folder and enables it. */
	public void load(File plugin) throws Exception {
		pluginManager.enablePlugin(pluginManager.loadPlugin(plugin));
	}

	public void handle(String line) {
		String[] words = line.split(" +");
		String rest = line.substring(words[0].length()).trim();
		if (line.isEmpty()) {
			return;
		} else if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (words[0].equals("join")) {
			join(rest);
		} else if (words[0].equals("op")) {
			ops.add(rest);
		} else if (words[0].equals("quit") || words[0].equals("kick")) {
			OnlinePlayer player = online(words.length > 1 ? words[1] : "");
			if (player != null && words[0].equals("quit")) {
				quit(player);
			} else if (player != null) {
				player.kickPlayer(rest.substring(words[1].length()).trim());
			}
		} else {
			OnlinePlayer player = online(words[0]);
			if (player == null) {
				return;
			} else if (rest.startsWith("/")) {
				dispatch(player, rest.substring(1));
			} else if (words.length == 5 && words[1].equals("move")) {
				player.move(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4])));
			} else if (rest.equals("break") || rest.equals("place")) {
				Event event = rest.equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player);
				pluginManager.callEvent(event);
				print("* " + player.getName() + " " + rest + (((Cancellable) event).isCancelled() ? " cancelled" : " done"));
			} else {
				player.chat(rest);
			}
		}
	}

	private OnlinePlayer online(String name) {
		if (!players.containsKey(name)) {
			print("* " + name + " is not online");
		}
		return players.get(name);
	}

	private void dispatch(CommandSender sender, String line) {
		if (sender instanceof Player) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent((Player) sender, "/" + line);
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				print("* command of " + sender.getName() + " cancelled");
				return;
			}
		}
		// The original line runs even if a preprocess handler changed the message, whereas Bukkit
		// dispatches the event's getMessage().
		String[] words = line.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || !command.getPlugin().isEnabled()) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void join(String name) {
		OnlinePlayer player = new OnlinePlayer(name);
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
	}

	private void quit(OnlinePlayer player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player.getName());
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
	}

	private void print(String line) {
		System.out.println(line);
		output.add(line);
	}

	private static String where(Location loc) {
		return loc.getX() + " " + loc.getY() + " " + loc.getZ();
	}

	@Override
	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public int broadcastMessage(String message) {
		for (OnlinePlayer player : new ArrayList<OnlinePlayer>(players.values())) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	@Override
	public Player getPlayer(String name) {
		// Only a whole name, ignoring case, matches here, whereas Bukkit's getPlayer also takes a
		// name prefix and returns the closest player.
		for (OnlinePlayer player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	private final class Console implements ConsoleCommandSender {
		@Override
		public void sendMessage(String message) {
			print("[Console] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean isOp() {
			return true;
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	}

	/** A player who is not op holds no permission; an op holds all. */
	private final class OnlinePlayer implements Player {
		private final String name;
		private Location location = new Location(world, 0, 64, 0);
		private boolean allowFlight;
		private final PlayerInventory inventory = new PlayerInventory() {
			@Override
			public String toString() {
				return "the inventory of " + name;
			}
		};

		OnlinePlayer(String name) {
			this.name = name;
		}

		/** The player ends where a handler teleported it, back where it was when cancelled, else there. */
		void move(Location to) {
			Location from = location;
			PlayerMoveEvent event = new PlayerMoveEvent(this, from, to);
			pluginManager.callEvent(event);
			// A destination set with setTo is ignored here, whereas Bukkit moves the player to the
			// event's getTo().
			if (location == from && !event.isCancelled()) {
				location = to;
			}
			print("* " + name + " stands at " + where(location));
		}

		void chat(String message) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				print("* chat of " + name + " cancelled");
			} else {
				// Every online player gets the line and the console does not, whereas Bukkit sends
				// it to the event's recipients and logs the chat to the console.
				for (OnlinePlayer player : players.values()) {
					player.sendMessage(String.format(event.getFormat(), name, event.getMessage()));
				}
			}
		}

		@Override
		public void sendMessage(String message) {
			print("[" + name + "] " + message);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isOp() {
			return ops.contains(name);
		}

		@Override
		public boolean hasPermission(String permission) {
			return isOp();
		}

		@Override
		public void kickPlayer(String message) {
			PlayerKickEvent event = new PlayerKickEvent(this, message, "§e" + name + " left the game");
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				print("* " + name + " kicked: " + event.getReason());
				players.remove(name);
				if (event.getLeaveMessage() != null) {
					broadcastMessage(event.getLeaveMessage());
				}
			}
		}

		@Override
		public boolean teleport(Location to) {
			// No PlayerTeleportEvent is fired here, unlike Bukkit, whose teleport fires one and
			// returns false when it is cancelled.
			location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
			return true;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}

		@Override
		public boolean getAllowFlight() {
			return allowFlight;
		}

		@Override
		public void setAllowFlight(boolean flight) {
			allowFlight = flight;
			print("* " + name + (flight ? " may fly" : " may not fly"));
		}

		@Override
		public void setHealth(double health) {
			// The stub only prints the value, whereas Bukkit throws IllegalArgumentException for
			// health below zero or above the maximum.
			print("* " + name + " health " + health);
		}

		@Override
		public void setFoodLevel(int value) {
			print("* " + name + " food " + value);
		}

		@Override
		public PlayerInventory getInventory() {
			return inventory;
		}

		@Override
		public InventoryView openInventory(Inventory inventory) {
			print("* " + name + " opens " + inventory);
			return new InventoryView() {
			};
		}
	}
}
