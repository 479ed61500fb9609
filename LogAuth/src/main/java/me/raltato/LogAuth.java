/*
 * Plugin entry point that reads or creates settings.yml to fix the /login failure limit, then
 * registers the listener and the four account commands. Its static helpers are shared by the
 * commands: hash turns a new password into a salted PBKDF2 text for users.yml, and matches checks
 * a typed password against that text or against a plain stored password, both through pbkdf2.
 */
package me.raltato;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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

    /** The kick limit that /login uses: Settings.MaxPasswordFails, or 5 where it is 0 or unset. */
    public static int maxPasswordFails = 5;

    @Override
    public void onEnable() {
        File file = new File("plugins/LogAuth", "settings.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if(!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
                cfg.set("Settings.MaxPasswordFails", 5);
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Worked values: a setting of 3 gives 3, and 0 or a missing key gives 5; a missing key is
        // also written back to the file as 5.
        int maxFails = 5;
        if(cfg.isSet("Settings.MaxPasswordFails")) {
            if(cfg.getInt("Settings.MaxPasswordFails") != 0) {
                maxFails = cfg.getInt("Settings.MaxPasswordFails");
            } else {
                maxFails = 5;
            }
        } else {
            cfg.set("Settings.MaxPasswordFails", 5);
            try {
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        maxPasswordFails = maxFails;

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

    /** What users.yml stores for a password: a random salt and its PBKDF2 hash, as Base64 salt:hash. */
    public static String hash(String password) {
        // 16 random bytes make a 24-character Base64 salt and the 256-bit key makes a 44-character
        // hash; Base64 has no colon, so matches splits this text into exactly two parts.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt) + ":" + pbkdf2(password, salt);
    }

    /** Whether a typed password fits what users.yml stores; an entry written before hashing holds the password itself. */
    public static boolean matches(String password, String stored) {
        // The limit -1 keeps empty parts; a null entry gives no parts and ends in the plain
        // comparison, which is false.
        String[] parts = stored == null ? new String[0] : stored.split(":", -1);
        if(parts.length == 2) {
            try {
                // A salt that decodes but a hash that differs returns false here, with no plain
                // comparison.
                return MessageDigest.isEqual(pbkdf2(password, Base64.getDecoder().decode(parts[0])).getBytes(), parts[1].getBytes());
            } catch (IllegalArgumentException e) {
                // No Base64 salt: the entry is a password of its own.
            }
        }
        // Reached for entries without exactly one colon, such as a stored "secret", or whose first
        // part is not Base64.
        return password.equals(stored);
    }

    private static String pbkdf2(String password, byte[] salt) {
        try {
            // Changing the iteration count or key length would stop hashes already in users.yml
            // from matching.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 65536, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }


}
