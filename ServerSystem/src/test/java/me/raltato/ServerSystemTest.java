package me.raltato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Loads ServerSystem from its plugin.yml on the stand-in server, where Admin is op and Bob is not. */
class ServerSystemTest {
	/**
	 * Tests match whole lines, so this must equal the plug-in's prefix character for character.
	 */
	private static final String PREFIX = "§7[§aServer§2System§7] §b";
	private static final String NO_PERM = "§7[§aServer§2System§7] §cDu hast nicht genug Rechte um diesen Befehl auszuführen!";
	private static final String NOT_FOUND = "§7[§aServer§2System§7] §cDer Spieler ist nicht online!";
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer();
		server.load(new File("target/classes"));
		// Admin is made op before joining, which is why Admin's join notice on the console is red
		// while Bob's, seen by Admin, is green.
		run("op Admin", "join Admin", "join Bob");
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
	}

	private boolean saw(String line) {
		return server.output.contains(line);
	}

	private int count(String line) {
		// Counts exact copies of a line, such as the empty lines a chat clear sends to one player.
		return Collections.frequency(server.output, line);
	}

	@Test
	void startRegistersFly() {
		assertTrue(saw("[Console] §a[ServerSystem] succesfully enabled ServerSystem!"));
		// No name given, so the toggle applies to the sender.
		run("Admin /fly");
		assertTrue(saw("* Admin may fly"));
		assertTrue(saw("[Admin] " + PREFIX + "Fly aktiviert!"));
	}

	@Test
	void systemShowsInfoOrHelp() {
		run("Bob /system");
		assertTrue(saw("[Bob] §3Developer: §bBlockwerk"));
		run("Bob /system help");
		assertTrue(saw("[Bob] §b/system help §7- Zeigt diese Hilfe an!"));
	}

	@Test
	void healNeedsPermissionAnOnlinePlayerAndOneName() {
		// Bob fails the permission check, Nobody is not online, and two names give the usage.
		run("Bob /heal", "Admin /heal Nobody", "Admin /heal a b");
		assertTrue(saw("[Bob] " + NO_PERM));
		assertTrue(saw("[Admin] " + NOT_FOUND));
		assertTrue(saw("[Admin] " + PREFIX + "/heal [Spieler]"));
		run("Admin /heal Bob");
		assertTrue(saw("* Bob health 20.0"));
		assertTrue(saw("* Bob food 20"));
	}

	@Test
	void flyTogglesForAnotherPlayer() {
		// Two calls toggle flight on and then off.
		run("Admin /fly Bob", "Admin /fly Bob");
		assertTrue(saw("* Bob may fly"));
		assertTrue(saw("* Bob may not fly"));
	}

	@Test
	void broadcastTurnsColourCodes() {
		run("Admin /broadcast &cHallo");
		// &c becomes §c, and the expected line shows the text opening with §b and a space, each
		// word followed by a space.
		assertTrue(saw("[Bob] " + PREFIX + "§b §cHallo "));
	}

	@Test
	void clearChatSendsBlankLinesAndTheReason() {
		run("Admin /clearchat Spam");
		// Exactly 750 empty lines must reach Bob, besides the notice.
		assertEquals(750, count("[Bob] "));
		assertTrue(saw("[Bob] " + PREFIX + "Der Chat wurde von §3Admin §bgeleert!"));
		assertTrue(saw("[Bob] " + PREFIX + "Grund: §3Spam "));
	}

	@Test
	void globalMuteSilencesOnlyOrdinaryPlayers() {
		// Bob's first line passes; after the global mute Bob's chat is cancelled while the op
		// Admin still gets through.
		run("Bob eins", "Admin /globalmute", "Bob zwei", "Admin drei");
		assertTrue(saw("[Admin] §2Bob: §aeins"));
		assertTrue(saw("[Bob] " + PREFIX + "Der Chat wurde deaktiviert!"));
		assertTrue(saw("* chat of Bob cancelled"));
		assertTrue(saw("[Bob] §4Admin: §cdrei"));
		run("Admin /globalmute", "Bob vier");
		assertTrue(saw("[Bob] " + PREFIX + "Der Chat wurde wieder aktiviert!"));
		assertTrue(saw("[Admin] §2Bob: §avier"));
	}

	@Test
	void muteTogglesAndSparesOps() {
		// Typed without a player name; muting Admin has no effect on Admin's chat, and a second
		// mute of Bob lifts his.
		run("/mute Bob", "/mute Admin", "Bob eins", "Admin zwei");
		assertTrue(saw("[Bob] " + PREFIX + "Du kannst nicht schreiben weil du gemutet bist!"));
		assertTrue(saw("* chat of Bob cancelled"));
		assertTrue(saw("[Bob] §4Admin: §czwei"));
		run("/mute Bob", "Bob drei");
		assertTrue(saw("[Admin] §2Bob: §adrei"));
	}

	@Test
	void msgGoesToTargetSenderAndSpies() {
		// Admin is both target and spy, so Admin gets the private copy and the spy copy.
		run("Admin /spy", "Bob /msg Admin hallo du", "Bob /msg Nobody x", "Bob /msg Admin");
		assertTrue(saw("[Admin] §eBob §7>> §6dir: §bhallo du "));
		assertTrue(saw("[Bob] §6Du §7>> §eAdmin: §bhallo du "));
		assertTrue(saw("[Admin] §eBob §7>> §eAdmin: §bhallo du "));
		assertTrue(saw("[Bob] " + NOT_FOUND));
		assertTrue(saw("[Bob] " + PREFIX + "Ungültige Argumente!"));
	}

	@Test
	void spyToggles() {
		run("Admin /spy", "Admin /spy", "Bob /msg Admin hallo");
		assertTrue(saw("[Admin] " + PREFIX + "Du Spionierst nun nicht mehr!"));
		assertFalse(saw("[Admin] §eBob §7>> §eAdmin: §bhallo "));
	}

	@Test
	void afkEndsOnMoveAndOnChat() {
		// Each AFK state ends on the next move or chat, so each notice appears twice.
		run("Bob /afk", "Bob move 1 64 1", "Bob /afk", "Bob hallo");
		assertEquals(2, count("[Admin] " + PREFIX + "Bob ist nun AFK!"));
		assertEquals(2, count("[Admin] " + PREFIX + "Bob ist nun nicht mehr AFK!"));
	}

	@Test
	void invseeOpensTheTargetsInventory() {
		run("Bob /invsee Admin", "Admin /invsee Bob");
		assertTrue(saw("[Bob] " + NO_PERM));
		assertTrue(saw("* Admin opens the inventory of Bob"));
	}

	@Test
	void lightningStrikesWhereTheTargetStands() {
		run("Bob move 1 64 2", "Admin /lightning Bob");
		assertTrue(saw("* lightning strikes 1.0 64.0 2.0"));
		assertTrue(saw("[Admin] " + PREFIX + "Der Blitz hat §3Bob §bgetroffen!"));
	}

	@Test
	void disableAndEnableAnotherPlugin() throws Exception {
		server.load(new File("../LogAuth/target/classes")); // built before this module
		// After the disable, LogAuth's command is unknown and Carl gets no register prompt; Nope
		// is not loaded at all.
		run("Admin /disable LogAuth", "Admin /login x", "join Carl", "Admin /enable Nope");
		assertTrue(saw("[Admin] Unknown command. Type \"/help\" for help."));
		assertFalse(saw("[Carl] §cPlease register with /register §4[Password] §4[Password]"));
		assertTrue(saw("[Admin] " + PREFIX + "§cDas Plugin §4Nope §cwurde nicht gefunden!"));
		// Enabling again brings LogAuth's listeners back for players who join afterwards.
		run("Admin /enable LogAuth", "join Dora");
		assertTrue(saw("[Admin] " + PREFIX + "Das Plugin §3LogAuth §bwurde aktiviert!"));
		assertTrue(saw("[Dora] §cPlease register with /register §4[Password] §4[Password]"));
	}

	@Test
	void joinQuitAndKickMessages() {
		assertTrue(saw("[Console] \n§4Admin §cist nun online!\n"));
		assertTrue(saw("[Admin] §2Bob §aist nun online!"));
		run("kick Bob Spam", "quit Admin");
		// The kick text puts the reason after five line breaks.
		assertTrue(saw("* Bob kicked: §4Du wurdest vom Server gekickt!\n\n\n\n\n§cGrund: Spam"));
		assertTrue(saw("[Admin] §4Der Spieler §cBob §4wurde vom Server gekickt!"));
		assertTrue(saw("[Console] \n§4Admin §cist nun offline!\n"));
	}

	@Test
	void chatIsRedForOpsAndGreenForOthers() {
		// The percent sign in Bob's message must reach Admin unchanged through the chat format.
		run("Admin hallo", "Bob hi 100%");
		assertTrue(saw("[Bob] §4Admin: §challo"));
		assertTrue(saw("[Admin] §2Bob: §ahi 100%"));
	}
}
