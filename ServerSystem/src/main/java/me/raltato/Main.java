/*
 * Bukkit plugin entry point: when the server enables the plugin, it registers three event
 * listeners and binds fourteen command names to new executor instances, then reports success on
 * the console. The command classes share their state through static fields in Tools, not through
 * this class.
 */
package me.raltato;

import me.raltato.commands.AFK_CMD;
import me.raltato.commands.Broadcast_CMD;
import me.raltato.commands.ClearChat_CMD;
import me.raltato.commands.Disable_CMD;
import me.raltato.commands.Enable_CMD;
import me.raltato.commands.Fly_CMD;
import me.raltato.commands.GlobalMute_CMD;
import me.raltato.commands.Heal_CMD;
import me.raltato.commands.Invsee_CMD;
import me.raltato.commands.Lightning_CMD;
import me.raltato.commands.MSG_CMD;
import me.raltato.commands.Mute_CMD;
import me.raltato.commands.Spy_CMD;
import me.raltato.commands.System_CMD;
import me.raltato.events.AsyncChat;
import me.raltato.events.JoinQuitKick;
import me.raltato.events.Move;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
{
  /**
   * Taken once when the class is initialised, and shared as a static by any code that uses
   * Main.CONSOLE.
   */
  public static ConsoleCommandSender CONSOLE = Bukkit.getConsoleSender();
  
  public void onEnable()
  {
    loadEvents();
    loadCommands();
    // Reached only when both loaders finish without throwing, so the message confirms that every
    // listener and executor is attached.
    CONSOLE.sendMessage("§a[ServerSystem] succesfully enabled ServerSystem!");
  }
  
  /**
   * Each name must be a command declared for this plugin; otherwise getCommand returns null,
   * setExecutor throws, and onEnable stops before the success message.
   */
  private void loadCommands()
  {
    getCommand("system").setExecutor(new System_CMD());
    getCommand("heal").setExecutor(new Heal_CMD());
    getCommand("fly").setExecutor(new Fly_CMD());
    getCommand("broadcast").setExecutor(new Broadcast_CMD());
    getCommand("clearchat").setExecutor(new ClearChat_CMD());
    getCommand("globalmute").setExecutor(new GlobalMute_CMD());
    getCommand("invsee").setExecutor(new Invsee_CMD());
    getCommand("afk").setExecutor(new AFK_CMD());
    getCommand("lightning").setExecutor(new Lightning_CMD());
    getCommand("enable").setExecutor(new Enable_CMD());
    getCommand("disable").setExecutor(new Disable_CMD());
    getCommand("mute").setExecutor(new Mute_CMD());
    getCommand("msg").setExecutor(new MSG_CMD());
    getCommand("spy").setExecutor(new Spy_CMD());
  }
  
  private void loadEvents()
  {
    PluginManager pm = Bukkit.getPluginManager();
    pm.registerEvents(new AsyncChat(), this);
    pm.registerEvents(new JoinQuitKick(), this);
    pm.registerEvents(new Move(), this);
  }
}
