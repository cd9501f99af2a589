/*
 * Exercises the style list window and the style editor against the live database. Both windows are
 * modal, so each is opened through AppFixture.later and AppFixture.waitShowing, and the test waits
 * on the returned future only after a button or close request has shut the window. A new style
 * lives as a pending row with _id -1 until editor Done gives it a real id in _currentstyle;
 * Cancel, list Done and closing the list window by its frame each remove any -1 row. The preview
 * tests drop banded PNGs on the editor's targets and compare pixel arrays before and after each
 * control change to show that the preview is rebuilt. Style names use nanoTime to stay unique, and
 * each test deletes what it made and refills both lists.
 */
package b4j.example;

import static b4j.example.AppFixture.fx;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;



import javafx.event.Event;
import javafx.scene.image.Image;
import javafx.scene.image.PixelFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StyleTest {
	@TempDir
	Path dir;

	@BeforeAll
	static void up() throws Exception {
		AppFixture.start();
	}


	/**
	 * The clause is appended to the query as given; an empty string counts every style row.
	 */
	private static int count(String where) throws Exception {
		return Integer.parseInt(fx(() -> main._sqlmain.ExecQuerySingleResult("SELECT COUNT(*) FROM style " + where)));
	}

	/** The table row showing that style name, or -1; call on the FX thread. */
	private static int tableRow(String name) {
		for (int i = 0; i < main._tablestylelist.getObject().getItems().size(); i++)
			if (name.equals(main._tablestylelist.getObject().getItems().get(i)[2]))
				return i;
		return -1;
	}

	/** Makes a style through New... and Done in the editor. */
	private static void newStyle(String name) throws Exception {
		// The editor blocks until it closes, so New runs through later and Done ends it, letting
		// the future complete.
		CompletableFuture<Object> edit = AppFixture.later(() -> main._butstylenew_click());
		AppFixture.waitShowing(main._frmstyleeditor);
		fx(() -> {
			main._txtsplashname.setText(name);
			return main._butstyleeditdone_click();
		});
		edit.get(30, TimeUnit.SECONDS);
	}

	/** Opens the editor on the selected row through the given trigger and checks what it loaded. */
	private static void editLoads(String name, Callable<?> trigger) throws Exception {
		// Selects the row and clears the form first, so the values checked afterwards must have
		// been loaded from the database; they match what the main test saved.
		fx(() -> {
			main._tablestylelist.getObject().getSelectionModel().select(tableRow(name));
			return main._clearstyleform();
		});
		CompletableFuture<Object> edit = AppFixture.later(trigger);
		AppFixture.waitShowing(main._frmstyleeditor);
		assertEquals(name, fx(() -> main._txtsplashname.getText()));
		assertEquals(44.0, fx(() -> main._slidestyletitlesize.getValue()));
		assertTrue(fx(() -> main._radtitlealign3.getSelected()));
		assertTrue(fx(() -> main._radtitlefont3.getSelected()));
		fx(() -> main._butstyleeditcancel_click());
		edit.get(30, TimeUnit.SECONDS);
	}

	@Test
	void stylesListNewEditDeleteDone() throws Exception {
		CompletableFuture<Object> list = AppFixture.later(() -> main._menustylesmanage_action());
		AppFixture.waitShowing(main._frmstylelist);
		int before = count("");
		CompletableFuture<Object> edit = AppFixture.later(() -> main._butstylenew_click());
		AppFixture.waitShowing(main._frmstyleeditor);
		// Opening the editor through New already inserts the pending -1 row.
		assertEquals(1, count("WHERE _id=-1"));
		String name = "StyleTest " + System.nanoTime();
		fx(() -> {
			main._txtsplashname.setText(name);
			main._slidestyletitlesize.setValue(44);
			main._radtitlealign3.setSelected(true);
			main._radtitlefont3.setSelected(true);
			return main._butstyleeditdone_click();
		});
		edit.get(30, TimeUnit.SECONDS);
		// After Done, _currentstyle holds the id that the pending row was given.
		assertEquals(1, count("WHERE _id=" + main._currentstyle + " AND name='" + name + "'"));
		assertEquals(before + 1, count(""));
		assertEquals(0, count("WHERE _id=-1"));
		assertTrue(fx(() -> tableRow(name)) >= 0);
		assertTrue(fx(() -> main._listadvertstyle.getObject().getItems().stream().anyMatch(s -> s.toString().contains(name))));

		// Each of the three triggers opens the same row: the Edit button, the context-menu item
		// and a primary double click on the table.
		editLoads(name, () -> main._butstyleedit_click());
		editLoads(name, () -> {
			main._menustyleedit.getObject().fire();
			return null;
		});
		editLoads(name, () -> {
			Event.fireEvent(main._tablestylelist.getObject(), new MouseEvent(MouseEvent.MOUSE_CLICKED, 1, 1, 1, 1, MouseButton.PRIMARY, 2,
					false, false, false, false, false, false, false, false, false, true, null));
			return null;
		});

		String kept = "Kept " + System.nanoTime(), last = "Last " + System.nanoTime();
		// A second style is made so that the deleted one is not the newest row before Last is
		// added.
		newStyle(kept);
		fx(() -> {
			main._tablestylelist.getObject().getSelectionModel().select(tableRow(name));
			return main._butstyledelete_click();
		});
		assertEquals(0, count("WHERE name='" + name + "'"));
		assertEquals(-1, (int) fx(() -> tableRow(name)));
		// a style made after an earlier one was deleted gets an id that no row holds
		newStyle(last);
		// Last is saved under _currentstyle, a new id, while Kept is untouched and no -1 row is
		// left.
		assertEquals(1, count("WHERE _id=" + main._currentstyle + " AND name='" + last + "'"));
		assertEquals(1, count("WHERE name='" + kept + "'"));
		assertEquals(0, count("WHERE _id=-1"));
		fx(() -> {
			main._sqlmain.ExecNonQuery("DELETE FROM style WHERE name IN ('" + kept + "','" + last + "')");
			return main._fillstyleslists();
		});

		fx(() -> {
			// Inserts a stray pending row, so that list Done has one to remove.
			main._sqlmain.ExecNonQuery("INSERT INTO style (_id,aspect,candelete) VALUES (-1,1,1)");
			return main._butstyledone_click();
		});
		list.get(30, TimeUnit.SECONDS);
		assertFalse(fx(() -> main._frmstylelist.getObject().isShowing()));
		assertEquals(0, count("WHERE _id=-1"));
	}

	@Test
	void closingTheStylesWindowByItsFrameDropsTheUnsavedStyle() throws Exception {
		CompletableFuture<Object> list = AppFixture.later(() -> main._menustylesmanage_action());
		AppFixture.waitShowing(main._frmstylelist);
		fx(() -> {
			main._sqlmain.ExecNonQuery("INSERT INTO style (_id,aspect,candelete) VALUES (-1,1,1)");
			// The close request runs the window's close handling, which removes the -1 row; Close
			// then shuts the window so that the menu call returns.
			main._frmstylelist.getObject().fireEvent(new WindowEvent(main._frmstylelist.getObject(), WindowEvent.WINDOW_CLOSE_REQUEST));
			main._frmstylelist.Close();
			return null;
		});
		list.get(30, TimeUnit.SECONDS);
		assertEquals(0, count("WHERE _id=-1"));
	}

	/** A 100x100 PNG: rows 0-19 top, 20-79 middle, 80-99 bottom. */
	private File png(String name, int top, int middle, int bottom) throws Exception {
		// Builds a 100x100 PNG in three horizontal bands: rows 0-19 use top, 20-79 middle and
		// 80-99 bottom.
		return AppFixture.png(dir.toFile(), name, 100, 100, (x, y) -> y < 20 ? top : y >= 80 ? bottom : middle);
	}

	private static int[] preview() throws Exception {
		// Reads the whole preview as ARGB ints, row by row, so two snapshots can be compared with
		// Arrays.equals.
		return fx(() -> {
			Image img = main._imgstylepreview.getObject().getImage();
			int w = (int) img.getWidth(), h = (int) img.getHeight();
			int[] p = new int[w * h];
			img.getPixelReader().getPixels(0, 0, w, h, PixelFormat.getIntArgbInstance(), p, 0, w);
			return p;
		});
	}

	/**
	 * Fails if a change leaves every preview pixel unchanged, so each control must trigger a
	 * rebuild.
	 */
	private static void redraws(String what, Callable<?> change) throws Exception {
		int[] before = preview();
		fx(change);
		assertFalse(Arrays.equals(before, preview()), what + " did not rebuild the preview");
	}

	private static int previewPixel(int x, int y) throws Exception {
		return fx(() -> AppFixture.pixel(main._imgstylepreview.getObject().getImage(), x, y));
	}

	@Test
	void styleEditorBuildsThePreviewResetsAndSaves() throws Exception {
		CompletableFuture<Object> edit = AppFixture.later(() -> main._butstylenew_click());
		AppFixture.waitShowing(main._frmstyleeditor);
		File blue = png("style photo.png", 0xFF0000FF, 0xFF0000FF, 0xFF0000FF);
		// A solid blue photo fills the preview, so the pixel at (20, 400) is blue.
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imgstylepreview.getObject(), blue);
		assertEquals(0xff0000ff, previewPixel(20, 400));

		File overlay = png("red overlay.png", 0xFFFF0000, 0, 0);
		File splash = png("green splash.png", 0, 0, 0xFF00FF00);
		for (javafx.scene.Node target : new javafx.scene.Node[] {main._imgstyleoverlaytarget.getObject(), main._imgstylesplashtarget.getObject()}) {
			// Each target refuses a .jpg and accepts a .png, which DRAG_OVER shows as null or
			// COPY.
			assertNull(AppFixture.drag(DragEvent.DRAG_OVER, target, dir.resolve("a.jpg").toFile()));
			assertEquals(TransferMode.COPY, AppFixture.drag(DragEvent.DRAG_OVER, target, overlay));
		}
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imgstyleoverlaytarget.getObject(), overlay);
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imgstylesplashtarget.getObject(), splash);
		// Both dropped images are stored at once in the pending row.
		assertEquals(1, count("WHERE _id=-1 AND overlay IS NOT NULL AND splash IS NOT NULL"));
		assertEquals(0xffff0000, fx(() -> AppFixture.pixel(main._imgstyleoverlaytarget.getObject().getImage(), 200, 10)));
		assertEquals(0xff00ff00, fx(() -> AppFixture.pixel(main._imgstylesplashtarget.getObject().getImage(), 200, 390)));
		// The red overlay band shows near the top of the preview and the green splash band near
		// the bottom, at (400, 40) and (400, 760).
		assertEquals(0xffff0000, previewPixel(400, 40));
		assertEquals(0xff00ff00, previewPixel(400, 760));

		redraws("title size slider", () -> {
			main._slidestyletitlesize.setValue(30);
			return null;
		});
		redraws("body colour", () -> {
			main._coloursplashbody.setSelectedColor(Color.YELLOW);
			return null;
		});
		redraws("title alignment", () -> {
			main._radtitlealign1.setSelected(true);
			return null;
		});
		redraws("title font", () -> {
			main._radtitlefont4.setSelected(true);
			return null;
		});
		redraws("aspect", () -> {
			// Aspect 2 rebuilds the preview at a height of 600 and halves the node sizes, as the
			// next two assertions show.
			main._radstyleaspect2.setSelected(true);
			return null;
		});
		assertEquals(600.0, fx(() -> main._imgstylepreview.getObject().getImage().getHeight()));
		assertEquals(Arrays.asList(400.0, 300.0, 200.0, 150.0, 200.0, 150.0), fx(() -> Arrays.asList(
				main._imgstylepreview.getWidth(), main._imgstylepreview.getHeight(),
				main._imgstyleoverlaytarget.getWidth(), main._imgstyleoverlaytarget.getHeight(),
				main._imgstylesplashtarget.getWidth(), main._imgstylesplashtarget.getHeight())));

		fx(() -> {
			// Reset restores the defaults checked below (vertical 40, size 60, aspect 1, align 2,
			// font 1) and clears both images from the pending row.
			main._slidestyletitlevertical.setValue(70);
			return main._butstyleeditreset_click();
		});
		assertEquals(40.0, fx(() -> main._slidestyletitlevertical.getValue()));
		assertEquals(60.0, fx(() -> main._slidestyletitlesize.getValue()));
		assertTrue(fx(() -> main._radstyleaspect1.getSelected() && main._radtitlealign2.getSelected() && main._radtitlefont1.getSelected()));
		assertEquals(1, count("WHERE _id=-1 AND overlay IS NULL AND splash IS NULL"));

		// Done with an empty name saves nothing and leaves the editor open
		fx(() -> main._butstyleeditdone_click());
		assertTrue(fx(() -> main._frmstyleeditor.getObject().isShowing()));
		assertEquals(1, count("WHERE _id=-1"));

		int rows = count("");
		String name = "Editor " + System.nanoTime();
		fx(() -> {
			main._txtsplashname.setText(name);
			return main._butstyleeditdone_click();
		});
		edit.get(30, TimeUnit.SECONDS);
		// The saved row keeps the reset values, titley 40 and aspect 1.
		assertEquals(1, count("WHERE _id=" + main._currentstyle + " AND name='" + name + "' AND titley=40 AND aspect=1"));
		assertEquals(0, count("WHERE _id=-1"));

		// Cancel drops the new row
		edit = AppFixture.later(() -> main._butstylenew_click());
		AppFixture.waitShowing(main._frmstyleeditor);
		assertEquals(1, count("WHERE _id=-1"));
		fx(() -> main._butstyleeditcancel_click());
		edit.get(30, TimeUnit.SECONDS);
		assertEquals(0, count("WHERE _id=-1"));
		assertEquals(rows, count(""));
		// neither list shows the cancelled style
		assertEquals(List.of(rows, rows), fx(() -> List.of(main._listadvertstyle.getObject().getItems().size(), main._tablestylelist.getObject().getItems().size())));
		fx(() -> {
			main._sqlmain.ExecNonQuery("DELETE FROM style WHERE name='" + name + "'");
			return main._fillstyleslists();
		});
	}
}
