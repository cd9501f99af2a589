/*
 * Checks start-up: the main window and its menus, the database set-up for a new database and for
 * an older one, the recent-files menu and the two style lists. withDatabase moves the program's
 * database file aside, runs _setupdatabase on a new or supplied file, runs the checks, and in a
 * finally block puts the original back and refills the recent and style lists. The order matters:
 * the connection is closed before each move and reopened only after the right file is in place.
 */
package b4j.example;

import static b4j.example.AppFixture.fx;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.Callable;

import anywheresoftware.b4a.keywords.Common;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.text.Text;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir
	File tmp;

	@BeforeAll
	static void up() throws Exception {
		AppFixture.start();
	}

	/** Runs the start's database set-up on the given file (a new database when null), then puts the program's own back. */
	private static void withDatabase(File replacement, Callable<?> checks) throws Exception {
		// The real database is parked as kept.sqlite in the same data folder while the checks run.
		File db = new File(AppFixture.dataDir(), "database.sqlite"), kept = new File(AppFixture.dataDir(), "kept.sqlite");
		// Closes the connection before the file is moved, so the connection does not keep the file
		// open.
		fx(() -> { main._sqlmain.Close(); return null; });
		Files.move(db.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
		if (replacement != null)
			Files.copy(replacement.toPath(), db.toPath());
		try {
			fx(() -> main._setupdatabase());
			checks.call();
		} finally {
			fx(() -> { main._sqlmain.Close(); return null; });
			Files.move(kept.toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
			// Reopens the program's own database and rebuilds the lists, so later tests see the
			// original data even if a check failed.
			fx(() -> { main._setupdatabase(); main._fillrecentlist(); return main._fillstyleslists(); });
		}
	}

	@Test
	void startShowsTheWindowCreatesTheDatabaseAndListsRecentFiles() throws Exception {
		assertTrue(fx(() -> main._mainform.getObject().isShowing()));
		assertFalse(AppFixture.title.isEmpty());
		assertEquals(List.of("File", "Styles", "Export", "Help"), fx(() -> ((MenuBar) main._mainform.getRootPane().getObject()
				.lookup(".menu-bar")).getMenus().stream().map(Menu::getText).toList()));
		assertEquals("Version 1.00.11", fx(() -> main._getglobal("Version")));
		withDatabase(null, () -> {
			assertEquals("Version 1.00.11", fx(() -> main._getglobal("Version")));
			// Set-up on an empty file creates each of the three tables.
			for (String t : new String[] {"globals", "branding", "style"})
				assertEquals("1", fx(() -> main._sqlmain.ExecQuerySingleResult2("SELECT COUNT(*) FROM sqlite_master WHERE name=?", Common.ArrayToList(new Object[] {t}))));
			// COUNT of an expression counts only rows where it is not null, and a sum is null if
			// any font is null, so "0" means no style row has all three fonts set.
			assertEquals("0", fx(() -> main._sqlmain.ExecQuerySingleResult("SELECT COUNT(main_font+sub_font+content_font) FROM style")));
			fx(() -> main._fillrecentlist());
			// The first two recent slots hold these two file names, and slots 3 to 5 stay hidden,
			// as the check below confirms.
			assertEquals("Test_2.adv", fx(() -> main._menufilerecent1.getObject().getText()));
			assertEquals("Test_1.adv", fx(() -> main._menufilerecent2.getObject().getText()));
			// the open File menu shows the underscore instead of taking it as a mnemonic
			assertTrue(fx(() -> {
				Menu file = ((MenuBar) main._mainform.getRootPane().getObject().lookup(".menu-bar")).getMenus().get(0);
				file.show();
				boolean shown = Window.getWindows().stream().filter(w -> w instanceof ContextMenu && w.isShowing())
						.flatMap(w -> w.getScene().getRoot().lookupAll(".text").stream()).anyMatch(t -> "Test_2.adv".equals(((Text) t).getText()));
				file.hide();
				return shown;
			}));
			assertEquals(List.of(true, true, false, false, false), fx(() -> List.of(main._menufilerecent1.getObject().isVisible(),
					main._menufilerecent2.getObject().isVisible(), main._menufilerecent3.getObject().isVisible(),
					main._menufilerecent4.getObject().isVisible(), main._menufilerecent5.getObject().isVisible())));
			return null;
		});
	}

	@Test
	void stylesAreListedInTheListAndTheTable() throws Exception {
		// nanoTime makes the name unique, because styles stay in the shared database between runs.
		String name = "Start style " + System.nanoTime();
		int id = fx(() -> {
			main._sqlmain.ExecNonQuery2("INSERT INTO style (name,aspect,candelete) VALUES (?,2,1)", Common.ArrayToList(new Object[] {name}));
			main._fillstyleslists();
			return Integer.parseInt(main._sqlmain.ExecQuerySingleResult2("SELECT _id FROM style WHERE name=?", Common.ArrayToList(new Object[] {name})));
		});
		// _styleidentsreverse maps a style id to its 1-based list position, so pos - 1 indexes
		// both controls.
		int pos = fx(() -> (Integer) main._styleidentsreverse.Get(id));
		assertEquals(pos + ": " + name + " (Landscape)", fx(() -> main._listadvertstyle.getObject().getItems().get(pos - 1)));
		Object[] row = fx(() -> main._tablestylelist.getObject().getItems().get(pos - 1));
		// A table row holds id, position, name, aspect label and a final text column.
		assertArrayEquals(new Object[] {id, pos, name, "Landscape", "NO"}, row);
	}

	@Test
	void anOlderDatabaseIsMigratedAndItsStylesGetFonts() throws Exception {
		File old = new File(tmp, "old.sqlite");
		// Builds an older database directly through JDBC: version 1.00.08 and a style table with
		// no font columns.
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + old); Statement s = c.createStatement()) {
			s.execute("CREATE TABLE globals (item TEXT, property TEXT)");
			s.execute("INSERT INTO globals VALUES ('Version','Version 1.00.08')");
			s.execute("CREATE TABLE style (_id INTEGER PRIMARY KEY, name TEXT, aspect INTEGER, overlay BLOB, splash BLOB, textcolor INTEGER, highcolor INTEGER, "
					+ "titlex INTEGER, titley INTEGER, titlesize INTEGER, titlealign INTEGER, subtitlex INTEGER, subtitley INTEGER, subtitlesize INTEGER, subalign INTEGER, "
					+ "contentx INTEGER, contenty INTEGER, contentsize INTEGER, contentalign INTEGER, candelete INTEGER)");
			s.execute("INSERT INTO style (_id,name,aspect,candelete) VALUES (7,'Old',1,0)");
		}
		withDatabase(old, () -> {
			assertEquals("Version 1.00.11", fx(() -> main._getglobal("Version")));
			// Migration brings the version up to date and gives the style row all three new font
			// columns with the value 1.
			assertEquals("1,1,1", fx(() -> main._sqlmain.ExecQuerySingleResult("SELECT main_font||','||sub_font||','||content_font FROM style WHERE _id=7")));
			return null;
		});
	}
}
