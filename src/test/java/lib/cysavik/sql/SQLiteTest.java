/*
 * Runs SQLite's open, script execution, query and close on a database file in a temporary folder.
 */
package lib.cysavik.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SQLiteTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void executeSQLFileRunsEachStatementAtItsSemicolon() throws Exception {
		SQLite sqlite = new SQLite(folder.getRoot() + "/data", "test");
		assertTrue(sqlite.checklib());
		sqlite.open();
		assertTrue(sqlite.isOpen());
		File script = folder.newFile("script.sql");
		Files.write(script.toPath(), "CREATE TABLE script(\n  id INTEGER);\nINSERT INTO script VALUES(1);\n".getBytes());
		assertTrue(sqlite.executeSQLFile(script));
		// Querying an UPDATE still yields one row, holding 1, as one row was changed.
		ResultSet updated = sqlite.query("UPDATE script SET id = 2;");
		assertTrue(updated.next());
		assertEquals(1, updated.getInt(1));
		Files.write(script.toPath(), "SELECT id FROM script WHERE id = 1;\n".getBytes());
		// A file holding only a SELECT gives false, as does a missing file.
		assertFalse(sqlite.executeSQLFile(script));
		assertFalse(sqlite.executeSQLFile(new File("missing.sql")));
		assertTrue(sqlite.close());
		assertFalse(sqlite.isOpen());
		// The folder and name given to the constructor became data/test.db.
		assertTrue(new File(folder.getRoot(), "data/test.db").isFile());
	}
}
