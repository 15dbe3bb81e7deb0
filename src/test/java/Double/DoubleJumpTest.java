package Double;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class DoubleJumpTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Path config;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
		config = folder.getRoot().toPath().resolve("plugins/DoubleJump/config.yml");
	}

	// Runs console lines; gives the player that the first line names.
	Player run(String... lines) throws Exception {
		server.run(lines[0]);
		Player player = server.getPlayer(lines[0].split(" ")[1]);
		for (int i = 1; i < lines.length; i++)
			server.run(lines[i]);
		return player;
	}

	boolean printed(String text) throws Exception {
		return out.toString("UTF-8").contains(text);
	}

	@Test
	public void enableWritesTheDefaultMessage() throws Exception {
		assertEquals("message: You used your double jump!\n", Files.readString(config));
	}

	@Test
	public void joinGivesFlightAndEachEffectOnlyAfterAllBefore() throws Exception {
		Player all = run("join all survival dj.jumper dj.regen dj.jump dj.speed dj.blindness");
		Player gap = run("join gap survival dj.jumper dj.regen dj.jump dj.blindness");
		Player none = run("join none survival dj.regen");
		assertTrue(all.allowFlight && all.flying && all.effects.size() == 4);
		assertEquals(EnumSet.of(REGENERATION, JUMP), gap.effects.keySet());
		assertFalse(none.allowFlight || none.flying || !none.effects.isEmpty());
	}

	@Test
	public void doubleJumpBoostsOnceASecond() throws Exception {
		Player p = run("join p survival dj.jumper double.jumper", "move p 0 64 0 -90 0", "move p 0 65 0 -90 0");
		assertEquals(List.of("§6You used your double jump!"), p.messages);
		assertFalse(p.allowFlight || p.flying);
		assertTrue(printed("MOBSPAWNER_FLAMES") && printed("IRONGOLEM_HIT") && printed("50 FLYING_GLYPH"));
		Vector velocity = p.getVelocity();
		assertArrayEquals(new double[] {1, 1, 0}, new double[] {velocity.getX(), velocity.getY(), velocity.getZ()}, 1e-9);
		p.flying = true;
		run("tick 19", "move p 0 66 0 0 0");
		assertEquals(1, p.messages.size());
		run("tick 1", "move p 0 67 0 0 0");
		assertEquals(2, p.messages.size());
	}

	@Test
	public void doubleJumpNeedsAnUpwardMoveWhileFlyingWithBothPermissions() throws Exception {
		Player half = run("join half survival double.jumper");
		half.flying = true;
		run("join down survival dj.jumper double.jumper", "join creative creative dj.jumper double.jumper", "join plain survival dj.jumper");
		run("move down 0 63 0 0 0", "move creative 0 65 0 0 0", "move plain 0 65 0 0 0", "move half 0 65 0 0 0");
		assertEquals(List.of("§4You dont have permissions"), half.messages);
		assertFalse(printed("§6"));
	}

	@Test
	public void fallDamageIsCancelledAndFlightComesBack() throws Exception {
		Player p = run("join p survival dj.jumper", "join other survival");
		p.flying = p.allowFlight = false;
		run("fall p 5", "fall other 5", "tick 39");
		assertTrue(printed("[p] fall damage 0.0") && printed("[other] fall damage 5.0") && !p.flying);
		run("tick 1");
		assertTrue(p.allowFlight && p.flying);
	}

	@Test
	public void quitRemovesEffectsAndTheCover() throws Exception {
		assertTrue(run("join p survival dj.jumper dj.regen", "quit p", "join p survival", "fall p 5").effects.isEmpty());
		assertTrue(printed("[p] fall damage 5.0"));
	}

	@Test
	public void djhelp() throws Exception {
		assertEquals("/djhelp", run("join p survival dj.help", "cmd p djhelp").messages.get(5));
		assertEquals(List.of("§cYou dont have permissions to the help page"), run("join q survival", "cmd q djhelp").messages);
	}

	@Test
	public void djremoveall() throws Exception {
		Player p = run("join p survival dj.jumper dj.regen dj.remove", "cmd p djremoveall");
		Player q = run("join q survival dj.jumper dj.regen", "cmd q djremoveall");
		assertTrue(p.effects.isEmpty() && p.messages.get(0).startsWith("§eSuccesFull removed"));
		assertFalse(q.effects.isEmpty() || !q.messages.get(0).startsWith("§cYou dont have permissions"));
	}

	@Test
	public void djdisable() throws Exception {
		Player t = run("join t survival dj.jumper", "join p survival dj.toggle", "join q survival", "cmd p djdisable t", "cmd p djdisable",
				"cmd p djdisable t p", "cmd p djdisable x", "cmd q djdisable t", "cmd console djdisable t", "fall t 5");
		assertFalse(t.allowFlight || t.flying || !printed("[t] fall damage 5.0"));
		assertEquals(List.of("§eYour doublejump is disabled by p"), t.messages);
		assertEquals(List.of("§eDoubleJump disabled for §5t", "§cPlease specify a Player", "§cToo many arguments! Try /djdisable <player>", "§cPlayer x is not online!"),
				server.getPlayer("p").messages);
		assertTrue(printed("[q] §cYou dont have permissions to toggle") && printed("[console] §cYou arent an player!"));
	}

	@Test
	public void djenable() throws Exception {
		Player t = run("join t survival", "join p survival dj.toggle", "join o survival", "op o", "join c creative", "join s spectator",
				"cmd p djenable t", "cmd p djenable o", "cmd p djenable c", "cmd p djenable s", "fall t 5");
		assertTrue(t.allowFlight && t.flying && server.getPlayer("o").flying && printed("[t] fall damage 0.0"));
		assertEquals(List.of("§eDoubleJump enabled for §5t", "§cPlayer o is OP, if you know it ingore this message.", "§eDoubleJump enabled for §5o",
				"§cPlayer c has gamemode and can't use the doublejump!", "/djenable <player>"), server.getPlayer("p").messages);
	}

	@Test
	public void djreload() throws Exception {
		Files.writeString(config, "message: Boing\n");
		Player p = run("join p survival dj.jumper double.jumper", "cmd p djreload", "cmd console djreload", "move p 0 65 0 0 0");
		assertEquals(List.of("§aReload plugin........", "§aSuccesfull reloaded!"), server.console.messages);
		assertEquals(List.of("§cYou dont have permissions to the reload command", "/djreload", "§6Boing"), p.messages);
	}
}
