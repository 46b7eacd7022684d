/*
 * Drives the plug-in on SQLite through ServerRun, where each run call starts the server in the
 * same folder, types its steps and stops it, so later run calls in one test are restarts over the
 * stored data. Assertions read the printed output, codes() from the latest run, config.yml and the
 * plug-in's files.
 */
package de.cysavik.ActiveCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;

/** ActiveCode's jobs on SQLite, through the stand-in server. */
public class ActiveCodeIT extends ServerRun {
	@Test
	public void aNewPlayerIsHeldUntilHeActivatesWithAGeneratedCode() throws Exception {
		String first = run("join newbie", "op admin", "chat admin /activate generate 2", "chat admin /activate list",
				"move newbie", "chat newbie hi", "break newbie");
		// The first start wrote a config choosing SQLite and created its database file.
		assertTrue(getConfig().startsWith("# Available SaveTypes: sqlite, mysql\nSaveType: sqlite\n"));
		assertTrue(new File(folder.getRoot(), "plugins/ActiveCode/ActiveData.db").isFile());
		assertTrue(first.contains("[newbie] \u00A7c[ActiveCode] To activate your account use: \u00A7f/activate code CODE\n"));
		// generate 2 and list each printed the same two codes, so four matches with the first pair
		// equal to the second.
		List<String> codes = codes();
		assertEquals(4, codes.size());
		assertEquals(codes.subList(0, 2), codes.subList(2, 4));
		for (String code : codes) assertTrue(code.matches("[a-zA-Z0-9]{10}"));
		// Nothing is printed between the move line and the break line, so the chat was swallowed;
		// Player.walk leaves newbie at 0 64 0 only when a handler teleported him.
		assertTrue(first.endsWith("newbie stands at 0 64 0\nnewbie may not break the block\n"));

		// after a restart: a code activates newbie and is used up, the other is still there
		String second = run("chat newbie /activate code " + codes.get(0), "move newbie", "chat newbie hi", "break newbie",
				"op admin", "chat admin /activate list", "chat admin /activate info");
		assertTrue(second.contains("[newbie] \u00A7c[ActiveCode] \u00A7aActivation successfully!\nnewbie stands at 1 64 0\n<newbie> hi\nnewbie broke the block\n"));
		// This run's list shows only the second code, so the first one was used up by the
		// activation.
		assertEquals(Arrays.asList(codes.get(1)), codes());
		assertTrue(second.endsWith("\u00A7a1 activated Players on this Server\n"));

		// after another restart newbie is still activated, until he is blocked
		String third = run("op admin", "chat admin /activate info", "chat admin /activate block newbie", "chat admin /activate info", "move newbie");
		assertTrue(third.endsWith("\u00A7a1 activated Players on this Server\n[admin] \u00A7c[ActiveCode] \u00A7aPlayer blocked\n"
				+ "[admin] \u00A7c[ActiveCode] \u00A7a0 activated Players on this Server\nnewbie stands at 0 64 0\n"));
	}

	@Test
	public void wrongUseIsAnswered() throws Exception {
		// The first line is the update check at enable, as the feed's 1.0 equals plugin.yml's;
		// then each wrong use answers in turn, ending with info typed on the console, which is not
		// a player.
		assertEquals(String.join("\n", "[INFO] No new Version found",
				"[player] \u00A7c[ActiveCode] No Permission",
				"[player] \u00A7c[ActiveCode] developed by plugindev on DevBukkit",
				"[player] \u00A7c[ActiveCode] developed by plugindev on DevBukkit",
				"[player] \u00A7c[ActiveCode] Please use /activate code CODE",
				"[player] \u00A7c[ActiveCode] \u00A7aActivation failed!",
				"[player] \u00A7ctwo is not a Number!",
				"[player] \u00A7c[ActiveCode] Please use /activate block Player",
				"[player] \u00A7c[ActiveCode] Player not activated!",
				"[ActiveCode] Commands are ingame only!", ""),
				run("chat player /activate generate", "chat player /activate", "chat player /activate what", "chat player /activate code",
						"chat player /activate code nope", "op player", "chat player /activate generate two",
						"chat player /activate block", "chat player /activate block ghost", "activate info"));
	}

	@Test
	public void reloadAppliesTheEditedConfig() throws Exception {
		// Each Supplier edits config.yml when its turn comes, after enable has written the file,
		// then returns the reload; this one leaves only digits, five long.
		Supplier<String> onlyDigitsOfFive = () -> {
			setConfig(getConfig().replace("Length: 10", "Length: 5").replace("LowerCase: true", "LowerCase: false").replace("UpperCase: true", "UpperCase: false"));
			return "chat admin /activate reload";
		};
		Supplier<String> noSymbols = () -> {
			setConfig(getConfig().replace("Numeric: true", "Numeric: false"));
			return "chat admin /activate reload";
		};
		String out = run("op admin", onlyDigitsOfFive, "chat admin /activate generate", noSymbols, "chat admin /activate generate");
		assertTrue(out.contains("\u00A7aConfig reloaded...\n[admin] \u00A7c[ActiveCode] \u00A7aReconnect successfully\n"));
		// Only the first generate printed a code; with digits also switched off no character is
		// left, so the second one fails.
		assertEquals(1, codes().size());
		assertTrue(codes().get(0).matches("[0-9]{5}"));
		assertTrue(out.endsWith("\u00A7aCode cant be created!\n"));
		assertTrue(getConfig().contains("Length: 5"));
	}

	@Test
	public void updateCheckComparesTheFeedWithPluginYml() throws Exception {
		// Updater takes the trailing 1.0.1 and compares it part by part with 1.0: 1 = 1, 0 = 0,
		// then 1 against a missing part read as 0, so it is newer.
		feedTitle = "ActiveCode v1.0.1";
		String newer = run("op admin", "join admin", "chat admin /activate update");
		assertTrue(newer.startsWith("[INFO] New Version found\n"));
		assertTrue(newer.endsWith("\u00A7aNew Version found\n[admin] \u00A7c[ActiveCode] \u00A7aNew Version found\n"));

		String newest = "[INFO] No new Version found\n[admin] \u00A7c[ActiveCode] \u00A7aYou used already the newest Version\n";
		// 1.0.0 compares equal to 1.0, the missing third part being 0.
		feedTitle = "ActiveCode v1.0.0";
		assertEquals(newest, run("op admin", "chat admin /activate update"));
		// A title without a trailing number makes Updater return FAIL, which prints the same as no
		// update.
		feedTitle = "ActiveCode";
		assertEquals(newest, run("op admin", "chat admin /activate update"));
		feedTitle = "ActiveCode v2.0";
		setConfig(getConfig().replace("Updater: true", "Updater: false"));
		assertEquals(newest, run("op admin", "chat admin /activate update"));
		setConfig(getConfig().replace("Updater: false", "Updater: true"));
		// a DTD that the feed names is not loaded
		feedDoctype = "<!DOCTYPE rss SYSTEM \"http://localhost:1/rss-0.91.dtd\">";
		// The update is still found, so the DTD named in the feed was not fetched.
		assertTrue(run("op admin", "chat admin /activate update").endsWith("\u00A7aNew Version found\n"));
		// This property stays set for the rest of the test; the next test's ServerRun setup points
		// updater.url back at the local server.
		System.setProperty("updater.url", "http://localhost:1/");
		assertEquals(newest, run("op admin", "chat admin /activate update"));
	}

	@Test
	public void metricsReportsNameAndVersion() throws Exception {
		run();
		// run() with no steps only enables and stops the plug-in, which is enough for the report.
		assertEquals("POST /plugin/ActiveCode name=ActiveCode&version=1.0", report);
		System.setProperty("metrics.url", "http://localhost:1/");
		assertTrue(run("activate info").endsWith("[ActiveCode] Connection to Metrics failed!\n[INFO] No new Version found\n[ActiveCode] Commands are ingame only!\n"));
	}
}
