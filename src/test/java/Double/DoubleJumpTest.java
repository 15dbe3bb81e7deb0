/*
 * Drives the plugin through console lines on the stub Server and checks both the players' fields
 * and the captured standard output. Before each test a new server in a temporary folder enables
 * the plugin, and p, q and t join in survival with different permissions. Messages, effects,
 * sounds and fall damage all reach stdout through the stubs, so printed searches everything
 * written since setup.
 */
package Double;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class DoubleJumpTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Player p, q, t;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
		p = run("join p survival dj.jumper double.jumper dj.regen dj.help dj.remove dj.toggle");
		q = run("join q survival dj.jumper dj.regen");
		t = run("join t survival dj.jumper");
	}

	// Gives lines[0]'s player.
	Player run(String... lines) throws Exception {
		server.run(lines[0]);
		// The player is looked up right after the first line runs, so a join line yields the new
		// player, and later lines, even a quit, do not change which object is returned.
		Player player = server.getPlayer(lines[0].split(" ")[1]);
		for (int i = 1; i < lines.length; i++)
			server.run(lines[i]);
		return player;
	}

	boolean printed(String... texts) throws Exception {
		return Arrays.stream(texts).allMatch(out.toString("UTF-8")::contains);
	}

	@Test
	public void enableWritesTheMessageThatReloadRereads() throws Exception {
		Path config = folder.getRoot().toPath().resolve("plugins/DoubleJump/config.yml");
		assertEquals("message: You used your double jump!\n", Files.readString(config));
		Files.writeString(config, "message: Boing\n");
		// q is refused the reload and the console reloads, so p's rising move then shows the
		// edited message.
		run("cmd q djreload", "cmd console djreload", "move p 0 65 0 0 0");
		assertTrue(printed("[q] §cYou dont have", "[console] §aSuccesfull", "[p] §6Boing"));
	}

	@Test
	public void joinGivesFlightAndEachEffectOnlyAfterAllBefore() throws Exception {
		Player all = run("join all survival dj.jumper dj.regen dj.jump dj.speed dj.blindness");
		Player gap = run("join gap survival dj.jumper dj.regen dj.jump dj.blindness");
		Player none = run("join none survival dj.regen");
		// gap lacks dj.speed, so it is also denied blindness and ends up with only regeneration
		// and jump, 2 effects.
		assertTrue(all.allowFlight && all.flying && all.effects.size() == 4 && gap.effects.size() == 2);
		assertFalse(none.allowFlight || none.flying || !none.effects.isEmpty());
	}

	@Test
	public void doubleJumpAfterALevelMoveBoostsOnceASecond() throws Exception {
		run("move p 0 64 0 -90 0", "move p 0 65 0 -90 0");
		// At yaw -90, getDirection's x is -sin(-90°) = 1, but its z, cos(-90°), comes out near
		// 6e-17 rather than 0, so only the x,y prefix is compared.
		assertTrue(p.getVelocity().toString().startsWith("1.0,1.0,"));
		assertTrue(!p.flying && printed("[p] §6You used your double jump!", "MOBSPAWNER_FLAMES", "IRONGOLEM_HIT", "50 FLYING_GLYPH"));
		// Flight is restored by hand so that the next rise can count as a jump: after 19 ticks the
		// cooldown still blocks it, and the 20th tick frees it.
		p.flying = true;
		run("tick 19", "move p 0 66 0 0 0");
		assertEquals(1, p.messages.size());
		run("tick 1", "move p 0 67 0 0 0");
		assertEquals(2, p.messages.size());
	}

	@Test
	public void doubleJumpNeedsFlightOutOfCreativeAndBothPermissions() throws Exception {
		run("join half survival double.jumper").flying = true;
		run("join creative creative dj.jumper double.jumper", "move creative 0 65 0 0 0", "move q 0 65 0 0 0", "move half 0 65 0 0 0");
		// Finding no §6 text at all means none of the three jumped: creative is refused for its
		// mode, q for lacking double.jumper and half for lacking dj.jumper.
		assertTrue(printed("[half] §4You dont have") && !printed("§6"));
	}

	@Test
	public void fallDamageIsCancelledUntilQuitAndFlightComesBack() throws Exception {
		t.flying = false;
		// t's fall damage drops to 0 while other's stays at 5, and t gets flight back only on the
		// 40th tick.
		run("join other survival", "fall t 5", "fall other 5", "tick 39");
		assertTrue(printed("[t] fall damage 0.0", "[other] fall damage 5.0") && !t.flying);
		run("tick 1", "quit q", "join q survival", "fall q 4");
		// q still refers to the object from before the quit, so its empty effects show that
		// quitting removes them, while fall q hits the rejoined player.
		assertTrue(t.flying && q.effects.isEmpty() && printed("[q] fall damage 4.0"));
	}

	@Test
	public void djhelpAndDjremoveall() throws Exception {
		run("cmd p djhelp", "cmd q djhelp", "cmd console djhelp", "cmd p djremoveall", "cmd q djremoveall", "cmd console djremoveall");
		assertTrue(p.effects.isEmpty() && !q.effects.isEmpty() && printed("[p] §cAuthor: ", "[p] /djhelp", "[q] §cYou dont have permissions to the help",
				"[p] §eSuccesFull", "[q] §cYou dont have permissions to remove", "[console] §cAuthor: ", "[console] §cYou arent") && !printed("[q] /"));
	}

	@Test
	public void djdisable() throws Exception {
		// Covers, in order, disabling after enabling, no target, two targets, an unknown player, a
		// missing permission and the console, and then checks that the disabled t takes full fall
		// damage.
		run("cmd p djenable t", "cmd p djdisable t", "cmd p djdisable", "cmd p djdisable t p", "cmd p djdisable x", "cmd q djdisable t", "cmd console djdisable t", "fall t 5");
		assertTrue(!t.allowFlight && printed("[p] §eDoubleJump disabled for §5t", "[t] §eYour doublejump is disabled", "[t] fall damage 5.0",
				"[p] §cPlease specify", "[p] §cToo many", "[p] §cPlayer x is not", "[q] §cYou dont have", "[console] §cYou arent"));
	}

	@Test
	public void djenable() throws Exception {
		// Enabling an op still leaves o flying, the creative c is rejected, and a usage line is
		// printed.
		Player o = run("join o survival", "op o", "join c creative", "join s spectator", "cmd p djdisable t", "cmd p djenable t", "cmd p djenable o",
				"cmd p djenable c", "cmd p djenable s", "fall t 5");
		assertTrue(t.flying && o.flying && printed("[t] fall damage 0.0", "[t] §eYour doublejump is enabled", "[p] §cPlayer o is OP",
				"[p] §cPlayer c has gamemode", "[p] /djenable <player>"));
	}
}
