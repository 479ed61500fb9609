package me.raltato;

import java.io.File;
import java.io.IOException;

import me.raltato.commands.ChangePassword;
import me.raltato.commands.Login;
import me.raltato.commands.Register;
import me.raltato.commands.ResetPassword;
import me.raltato.events.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LogAuth extends JavaPlugin {

    @Override
    public void onEnable() {
        File fil = new File("plugins/LogAuth", "settings.yml");
        FileConfiguration cf = YamlConfiguration.loadConfiguration(fil);
        if(!fil.exists()) {
            try {
                fil.getParentFile().mkdirs();
                fil.createNewFile();
                cf.set("Settings.MaxPasswordFails", 5);
                cf.save(fil);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int i;
        if(cf.isSet("Settings.MaxPasswordFails")) {
            if(cf.getInt("Settings.MaxPasswordFails") != 0) {
                i = cf.getInt("Settings.MaxPasswordFails");
            } else {
                i = 5;
            }
        } else {
            cf.set("Settings.MaxPasswordFails", 5);
            try {
                cf.save(fil);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        loadEvents();
        loadCommands();


    }

    public void loadEvents() {
        Bukkit.getPluginManager().registerEvents(new Listeners(), this);
    }

    public void loadCommands() {
        getCommand("register").setExecutor(new Register());
        getCommand("login").setExecutor(new Login());
        getCommand("changepassword").setExecutor(new ChangePassword());
        getCommand("resetpassword").setExecutor(new ResetPassword());
    }


}
