/*
 * Tests saving, opening and closing adverts through the main module's file handlers, in a fixed
 * order because the recent-file globals and the main window are shared by all the tests of the
 * run. Saved adverts are SQLite files, read back over JDBC to check their contents. The close test
 * hides and shows the main window again, so it runs last.
 */
package b4j.example;

import static b4j.example.AppFixture.fx;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;


import javafx.scene.image.Image;
import javafx.scene.image.PixelFormat;
import javafx.scene.input.DragEvent;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AdvertFileTest {
	@TempDir
	Path dir;

	@BeforeAll
	static void up() throws Exception {
		AppFixture.start();
	}

	private static Object global(String item) throws Exception {
		return fx(() -> main._getglobal(item));
	}

	/**
	 * Width and height go in the first two slots and the pixels from slot 2 on, so one array
	 * comparison checks size and content together, for example 800 * 600 + 2 = 480002 entries.
	 */
	private static int[] pixels(Image img) {
		int w = (int) img.getWidth(), h = (int) img.getHeight();
		int[] p = new int[w * h + 2];
		img.getPixelReader().getPixels(0, 0, w, h, PixelFormat.getIntArgbInstance(), p, 2, w);
		p[0] = w;
		p[1] = h;
		return p;
	}

	private static int[] mainPixels() throws Exception {
		return fx(() -> pixels(main._imagemainimage.getObject().getImage()));
	}

	/**
	 * Setting the working file name first makes the save handler write to that path.
	 */
	private static void save(String path) throws Exception {
		fx(() -> {
			main._workingfilename = path;
			return main._menufilesave_action();
		});
	}

	@Test
	@Order(1)
	void saveWritesTheAdvertFileAndCascadesTheRecentFiles() throws Exception {
		AppFixture.fresh();
		fx(() -> {
			main._textmaintitle.setText("Saved Title");
			main._combomaineffect.setSelectedIndex(3);
			main._percentmainfade.setValue(30);
			return null;
		});
		// The earlier first recent file should move down to second place.
		Object oldFirst = global("Recent1");
		String path = dir.resolve("first.fba").toString();
		save(path);

		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + path);
				ResultSet rs = c.createStatement().executeQuery("SELECT title, effect, fadepercent FROM design WHERE _id=1")) {
			assertTrue(rs.next());
			assertEquals("Saved Title", rs.getString(1));
			assertEquals(3, rs.getInt(2));
			assertEquals(30, rs.getInt(3));
		}
		assertEquals(AppFixture.title + " - first.fba", fx(() -> main._mainform.getObject().getTitle()));
		assertFalse(main._workchanged);
		assertEquals(path, global("Recent1"));
		assertEquals(oldFirst, global("Recent2"));
		// The recent menu item shows only the file name, not its folder.
		assertEquals("first.fba", fx(() -> main._menufilerecent1.getObject().getText()));

		// saving the same file again does not add it twice
		save(path);
		assertEquals(path, global("Recent1"));
		assertEquals(oldFirst, global("Recent2"));
	}

	@Test
	@Order(2)
	void openShowsTheOpenedAdvertAndItsOwnPicture() throws Exception {
		AppFixture.fresh();
		// A 100 by 100 checkerboard of black and yellow squares, 10 pixels each.
		File png = AppFixture.png(dir.toFile(), "photo.png", 100, 100, (x, y) -> (x / 10 + y / 10) % 2 == 0 ? 0xFF000000 : 0xFFFFFF00);
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imagemainimage.getObject(), png);
		String name = "AdvertFileTest " + System.nanoTime();
		// The new _id is 1000 above the largest one, or 1000 for an empty table, so it cannot
		// clash with existing styles.
		int style = Integer.parseInt(fx(() -> main._sqlmain.ExecQuerySingleResult("SELECT IFNULL(MAX(_id),0)+1000 FROM style")));
		try {
			fx(() -> {
				main._sqlmain.ExecNonQuery2("INSERT INTO style (_id,name,aspect,textcolor,highcolor,titlex,titley,titlesize,titlealign,"
						+ "subtitlex,subtitley,subtitlesize,subalign,contentx,contenty,contentsize,contentalign,candelete,main_font,sub_font,content_font) "
						+ "VALUES (?,?,2,-65536,-16776961,50,40,60,2,50,50,50,2,50,60,30,2,1,1,1,1)",
						anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {style, name}));
				main._fillstyleslists();
				// The reverse map holds the 1-based list position of the style.
				main._listadvertstyle.setSelectedIndex((int) anywheresoftware.b4a.BA.ObjectToNumber(main._styleidentsreverse.Get(style)) - 1);
				main._textmaintitle.setText("Opened Title");
				main._combomaineffect.setSelectedIndex(1);
				return null;
			});
			int[] saved = mainPixels();
			// The aspect 2 style makes the image 800 by 600.
			assertEquals(800, saved[0]);
			assertEquals(600, saved[1]);
			String path = dir.resolve("styled.fba").toString();
			save(path);

			AppFixture.fresh();
			// After New the image differs, so an equal image after loading can only have come from
			// the file.
			assertFalse(java.util.Arrays.equals(saved, mainPixels()));
			fx(() -> main._loadfile(path));
			assertEquals("Opened Title", fx(() -> main._textmaintitle.getText()));
			assertEquals(1, (int) fx(() -> main._combomaineffect.getSelectedIndex()));
			assertEquals(AppFixture.title + " - styled.fba", fx(() -> main._mainform.getObject().getTitle()));
			assertFalse(main._workchanged);
			assertArrayEquals(saved, mainPixels());

			// the first recent item opens the file saved last
			AppFixture.fresh();
			fx(() -> main._menufilerecent1_action());
			assertEquals(path, main._workingfilename);
			assertArrayEquals(saved, mainPixels());
		} finally {
			// The style is deleted and the lists refilled so later tests do not see it.
			fx(() -> {
				main._sqlmain.ExecNonQuery("DELETE FROM style WHERE _id=" + style);
				return main._fillstyleslists();
			});
			AppFixture.fresh();
		}

		// The handler waits on a message box, so it runs through later while answer dismisses the
		// box.
		CompletableFuture<Object> missing = AppFixture.later(() -> main._loadfile(dir.resolve("gone.fba").toString()));
		assertEquals("The requested file was unavailable.", AppFixture.answer("OK"));
		missing.get(30, TimeUnit.SECONDS);
	}

	private static CompletableFuture<Object> closeMain() {
		return AppFixture.later(() -> {
			// The close request is fired the same way as when the window's close button is used,
			// so the handler can still cancel it.
			main._mainform.getObject().fireEvent(new WindowEvent(main._mainform.getObject(), WindowEvent.WINDOW_CLOSE_REQUEST));
			return null;
		});
	}

	private static boolean mainShowing() throws Exception {
		return fx(() -> main._mainform.getObject().isShowing());
	}

	private static void showMain() throws Exception {
		fx(() -> {
			main._mainform.Show();
			return null;
		});
	}

	@Test
	@Order(99)
	void closingTheMainWindowAsksAboutUnsavedWork() throws Exception {
		try {
			AppFixture.fresh();
			fx(() -> {
				main._textmaintitle.setText("Unsaved");
				return null;
			});
			assertTrue(main._workchanged);
			CompletableFuture<Object> close = closeMain();
			assertTrue(AppFixture.answer("Cancel").contains("unsaved work"));
			close.get(30, TimeUnit.SECONDS);
			// Cancel keeps the window open.
			assertTrue(mainShowing());

			close = closeMain();
			// Exit closes the window without saving; the window is then shown again for the next
			// case.
			AppFixture.answer("Exit");
			close.get(30, TimeUnit.SECONDS);
			assertFalse(mainShowing());
			showMain();

			String path = dir.resolve("onclose.fba").toString();
			fx(() -> main._workingfilename = path);
			close = closeMain();
			// Save writes to the working file name and then closes the window.
			AppFixture.answer("Save");
			close.get(30, TimeUnit.SECONDS);
			assertFalse(mainShowing());
			assertTrue(new File(path).exists());
			assertFalse(main._workchanged);
			showMain();

			// nothing unsaved: the window closes without asking
			fx(() -> main._workchanged = false);
			closeMain().get(30, TimeUnit.SECONDS);
			assertFalse(mainShowing());
		} finally {
			// The window is shown again even after a failure, because the shared application is
			// used by other tests.
			showMain();
			AppFixture.fresh();
		}
	}
}
