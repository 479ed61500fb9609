package me.raltato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Loads LogAuth from its plugin.yml on the stand-in server and plays typed lines on it. */
class LogAuthTest {
    /**
     * Relative path, so it resolves against the working directory; the same folder is shared by
     * every test and by every server started within one test.
     */
    private static final File FOLDER = new File("plugins/LogAuth");
    private StandInServer server;

    @BeforeEach
    void emptyFolder() {
        // File.delete only removes an empty folder, so both files go first; failures are ignored,
        // which also covers a run where nothing exists yet.
        new File(FOLDER, "settings.yml").delete();
        new File(FOLDER, "users.yml").delete();
        FOLDER.delete();
    }

    private void start() throws Exception {
        // Each call builds a fresh server, so calling it twice in one test acts as a restart that
        // rereads the files on disk.
        server = new StandInServer();
        server.load(new File("target/classes"));
    }

    private void run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
    }

    /**
     * Compares whole output lines, so a reply must match to the last character and colour code.
     */
    private boolean saw(String line) {
        return server.output.contains(line);
    }

    private String password(String name) {
        // Reread from disk on each call, so it reflects the plug-in's last save; a user with no
        // entry gives null.
        return YamlConfiguration.loadConfiguration(new File(FOLDER, "users.yml")).getString("Users." + name + ".Password");
    }

    @Test
    void startWritesSettingsOnAFreshServerAndKeepsAGivenValue() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Anything printed to standard error during the first start is caught here; the finally
        // restores the stream even when start throws.
        System.setErr(new PrintStream(errors));
        try {
            start();
        } finally {
            System.setErr(err);
        }
        // A fresh, empty folder must load without any error output.
        assertEquals("", errors.toString());
        assertEquals(5, YamlConfiguration.loadConfiguration(new File(FOLDER, "settings.yml")).getInt("Settings.MaxPasswordFails"));

        FileConfiguration settings = new YamlConfiguration();
        // A hand-written settings file holding only a limit of 1, saved between the two starts.
        settings.set("Settings.MaxPasswordFails", 1);
        settings.save(new File(FOLDER, "settings.yml"));
        start();
        // With the limit at 1 the first wrong login is tolerated and the second kicks, as with the
        // default of 5, where the sixth wrong try kicks.
        run("join Bob", "Bob /register pw pw", "quit Bob", "join Bob", "Bob /login x", "Bob /login y");
        // The second start must keep the given value rather than write the default back.
        assertEquals(1, YamlConfiguration.loadConfiguration(new File(FOLDER, "settings.yml")).getInt("Settings.MaxPasswordFails"));
        assertTrue(saw("* Bob kicked: §4Du hast zuoft das Password falsch eingegeben!"));
    }

    @Test
    void joinAsksToRegisterOrToLogin() throws Exception {
        start();
        // The first join is unregistered and gets the register prompt; after registering and
        // rejoining, the login prompt.
        run("join Alice", "Alice /register pw pw", "quit Alice", "join Alice");
        assertTrue(saw("[Alice] §cPlease register with /register §4[Password] §4[Password]"));
        assertTrue(saw("[Alice] §cPlease login with /login §4[Password]"));
    }

    @Test
    void lockUndoesMovesAndCancelsChatBreakAndPlaceUntilRegistered() throws Exception {
        start();
        // All of this happens before registering, including a command other than the auth
        // commands.
        run("join Alice", "Alice move 5 64 5", "Alice hallo", "Alice break", "Alice place", "Alice /op Alice");
        assertTrue(saw("* command of Alice cancelled"));
        // The move to 5 64 5 is undone, leaving the player at 0 64 0.
        assertTrue(saw("* Alice stands at 0.0 64.0 0.0"));
        assertTrue(saw("* chat of Alice cancelled"));
        assertTrue(saw("* Alice break cancelled"));
        assertTrue(saw("* Alice place cancelled"));
        run("Alice /register pw pw", "Alice move 5 64 5", "Alice hallo", "Alice break");
        assertTrue(saw("* Alice stands at 5.0 64.0 5.0"));
        assertTrue(saw("[Alice] <Alice> hallo"));
        assertTrue(saw("* Alice break done"));
    }

    @Test
    void registerStoresThePasswordAndUnlocks() throws Exception {
        start();
        run("join Alice", "Alice /register a b", "Alice /register a");
        assertTrue(saw("[Alice] §cDie Passwörter stimmen nicht überein!"));
        assertTrue(saw("[Alice] §c/register §4[Password] [Password]"));
        // The second identical register only reports that the account exists.
        run("Alice /register pw pw", "Alice /register pw pw");
        assertTrue(saw("[Alice] §2Du bist nun Registriert!"));
        assertTrue(saw("[Alice] §cDu bist bereits registriert!"));
        // The stored value differs from the typed password, yet still matches it.
        assertNotEquals("pw", password("Alice"));
        assertTrue(LogAuth.matches("pw", password("Alice")));
        // A new session may not register over the existing account.
        run("quit Alice", "join Alice", "Alice /register x x");
        assertTrue(LogAuth.matches("pw", password("Alice")));
    }

    @Test
    void loginUnlocksAndKicksAfterMaxPasswordFails() throws Exception {
        start();
        run("join Bob", "Bob /login pw");
        assertTrue(saw("[Bob] §cDu musst dich als erstes Registrieren!"));
        // A bare /login prints the usage; the second successful login only reports being logged in
        // already.
        run("Bob /register pw pw", "quit Bob", "join Bob", "Bob /login", "Bob /login pw", "Bob /login pw");
        assertTrue(saw("[Bob] §c/login §4[Password]"));
        assertTrue(saw("[Bob] §2Du bist nun eingeloggt!"));
        assertTrue(saw("[Bob] §cDu bist bereits eingeloggt!"));

        run("quit Bob", "join Bob");
        // Five wrong tries at the default limit of 5 must not kick.
        for (int i = 0; i < 5; i++) {
            run("Bob /login wrong");
        }
        assertFalse(saw("* Bob kicked: §4Du hast zuoft das Password falsch eingegeben!"));
        run("Bob /login wrong");
        assertTrue(saw("* Bob kicked: §4Du hast zuoft das Password falsch eingegeben!"));
    }

    @Test
    void changePasswordNeedsTheOldOne() throws Exception {
        start();
        run("join Alice", "Alice /register pw pw", "Alice /changepassword x y", "Alice /changepassword");
        assertTrue(saw("[Alice] §cDas Password ist nicht korrekt!"));
        assertTrue(saw("[Alice] §c/changepassword §4[Old Password] §4[New Password]"));
        // A wrong old password leaves the stored one unchanged.
        assertTrue(LogAuth.matches("pw", password("Alice")));
        run("Alice /changepassword pw neu");
        assertTrue(saw("[Alice] §2Dein Password wurde geändert!"));
        assertTrue(LogAuth.matches("neu", password("Alice")));
    }

    @Test
    void resetPasswordNeedsALogin() throws Exception {
        start();
        // Before any registration the reset is refused; a bare call prints the usage.
        run("join Alice", "Alice /resetpassword a a", "Alice /resetpassword");
        assertTrue(saw("[Alice] §cDu musst eingeloggt sein um dein Password zu resetten!"));
        assertTrue(saw("[Alice] §c/resetpassword §4[New Password] [New Password]"));
        run("Alice /register pw pw", "Alice /resetpassword a b");
        assertTrue(saw("[Alice] §cDie Passwörter stimmen nicht überein!"));
        run("Alice /resetpassword neu neu");
        assertTrue(saw("[Alice] §2Dein Password wurde geändert!"));
        assertTrue(LogAuth.matches("neu", password("Alice")));
    }
}
