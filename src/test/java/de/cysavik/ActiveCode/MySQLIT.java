/*
 * Runs the server steps with SaveType mysql and checks the plug-in's tables directly through a
 * second MySQL connection opened for each test. Before each test the three tables are dropped and
 * a config naming the database is written, so the plug-in starts empty.
 */
package de.cysavik.ActiveCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.function.Function;
import java.util.function.Supplier;

import lib.cysavik.sql.MySQL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ActiveCode's jobs on SaveType mysql, against the MariaDB database and user that .ci/run creates. */
public class MySQLIT extends ServerRun {
	/**
	 * Counts connections of the activecode user other than this test's own; 0 after a run means
	 * the plug-in's connection was closed at stop.
	 */
	private static final String OTHER_CONNECTIONS = "SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = 'activecode' AND ID <> CONNECTION_ID()";
	private final MySQL mysql = new MySQL("localhost", 3306, "activecode", "activecode", "activecode");

	@Before
	public void emptyDatabase() throws Exception {
		assertTrue(mysql.open());
		mysql.query("DROP TABLE IF EXISTS activeCodes, activePlayer, script");
		setConfig("SaveType: mysql\nMySQL:\n  Username: activecode\n  Password: activecode\n  Database: activecode\n");
	}

	@After
	public void closeDatabase() {
		mysql.close();
	}

	/**
	 * Joins the first column of every row with ';', so a query with no rows gives "".
	 */
	private String rows(String query) throws Exception {
		ResultSet result = mysql.query(query);
		String rows = "";
		while (result.next()) rows += result.getString(1) + ";";
		return rows;
	}

	@Test
	public void jobsRunOnMySQL() throws Exception {
		// Asked only at its turn, codes() then reads this run's output so far, where the first
		// generated code already appears.
		Supplier<String> activate = () -> "chat newbie /activate code " + codes().get(0);
		String first = run("op admin", "chat admin /activate generate 2", activate,
				"chat newbie /activate code nope", "chat admin /activate list", "chat admin /activate reload");
		assertTrue(first.startsWith("[INFO] Connected to MySQL-Server\n"));
		String used = codes().get(0), unused = codes().get(1);
		// generate printed the used and the unused code and list printed only the unused one, so
		// there are three codes and the third equals the second.
		assertEquals(unused, codes().get(2));
		assertEquals(3, codes().size());
		assertTrue(first.contains("\u00A7aActivation successfully!\n[newbie] \u00A7c[ActiveCode] \u00A7aActivation failed!\n"));
		assertTrue(first.endsWith("\u00A7aConfig reloaded...\n[admin] \u00A7c[ActiveCode] \u00A7aReconnect successfully\n"));
		// stop closed the plug-in's connection
		assertEquals("0;", rows(OTHER_CONNECTIONS));
		assertEquals(unused + ";", rows("SELECT Code FROM activeCodes"));
		assertEquals("newbie;" + used + ";", rows("SELECT CONCAT(Player, ';', Code) FROM activePlayer"));

		String second = run("op admin", "chat admin /activate info", "chat admin /activate block newbie", "move newbie");
		assertTrue(second.endsWith("\u00A7a1 activated Players on this Server\n[admin] \u00A7c[ActiveCode] \u00A7aPlayer blocked\nnewbie stands at 0 64 0\n"));
		// Blocking deleted newbie's row.
		assertEquals("", rows("SELECT Player FROM activePlayer"));
	}

	@Test
	public void reloadConnectsTheDatabaseOfANewSaveType() throws Exception {
		Function<String, Supplier<String>> reloadWith = type -> () -> {
			setConfig(getConfig().replaceFirst("SaveType: \\w+", "SaveType: " + type));
			return "chat admin /activate reload";
		};
		run("op admin", reloadWith.apply("sqlite"), "chat admin /activate generate", reloadWith.apply("mysql"),
				"chat admin /activate generate", "chat admin /activate list", reloadWith.apply("sqlite"), "chat admin /activate list");
		// SQLite made code 0 and MySQL made code 1; each list shows only its own store's code, so
		// the two stores are kept apart.
		assertEquals(Arrays.asList(codes().get(0), codes().get(1), codes().get(1), codes().get(0)), codes());
		assertEquals(codes().get(1) + ";", rows("SELECT Code FROM activeCodes"));
		assertEquals("0;", rows(OTHER_CONNECTIONS));
	}

	@Test
	public void executeSQLFileRunsEachStatementAtItsSemicolon() throws Exception {
		File script = folder.newFile("script.sql");
		Files.write(script.toPath(), "CREATE TABLE script(\n  id INT);\nINSERT INTO script VALUES(1);\n".getBytes());
		// A statement spread over two lines runs once its semicolon is reached.
		assertTrue(mysql.executeSQLFile(script));
		assertEquals("1;", rows("SELECT id FROM script"));
		Files.write(script.toPath(), "SELECT id FROM script WHERE id = 2;\n".getBytes());
		// A file holding only a SELECT gives false, and so does a missing file.
		assertFalse(mysql.executeSQLFile(script));
		assertFalse(mysql.executeSQLFile(new File("missing.sql")));
	}
}
