/*
 * Tests of editing an advert through the main module's controls, all on the one application that
 * AppFixture starts, with each test beginning from a new, unchanged advert. Control changes and
 * checks run on the JavaFX thread through fx, while handlers that open a dialog are started with
 * later so the test thread can answer the dialog and then wait for the handler to finish. Results
 * are read from the image view, the design row of the files database and the workchanged flag.
 */
package b4j.example;

import static b4j.example.AppFixture.fx;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;


import anywheresoftware.b4a.keywords.Common;
import javafx.scene.image.Image;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdvertEditingTest {
	@TempDir
	File tmp;

	@BeforeAll
	static void up() throws Exception {
		AppFixture.start();
	}

	@BeforeEach
	void fresh() throws Exception {
		AppFixture.fresh();
	}

	/** A 120 by 90 PNG of one solid colour, or of a colourful pattern when solid is 0. */
	File png(String name, int solid) throws Exception {
		// A non-zero solid fills every pixel; with 0 the red rises with x, the green with y and
		// the blue switches between 0 and 200 in 9 by 5 blocks, so (60, 45) gives red 127, green
		// 127, blue ((6 + 9) % 2) * 200 = 200.
		return AppFixture.png(tmp, name, 120, 90, (x, y) -> solid != 0 ? solid : 0xFF000000 | (x * 255 / 120) << 16 | (y * 255 / 90) << 8 | ((x / 9 + y / 5) % 2) * 200);
	}

	static Image main() throws Exception {
		// The image currently shown by the main image view, read on the JavaFX thread.
		return fx(() -> main._imagemainimage.getObject().getImage());
	}

	static String design(String column) throws Exception {
		// The column name is pasted into the SQL, so it must be a plain column of the design
		// table; row 1 is the advert being edited.
		return fx(() -> main._sqlfiles.ExecQuerySingleResult("SELECT " + column + " FROM design WHERE _id=1"));
	}

	static boolean same(Image a, Image b) {
		// Sizes are compared first so the pixel loops never read outside the smaller image.
		if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight())
			return false;
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (AppFixture.pixel(a, x, y) != AppFixture.pixel(b, x, y))
					return false;
		return true;
	}

	/** Adds a style drawing the title, tagline and commentary in white over a solid overlay; returns its position in the list. */
	int style(int aspect, int overlay) throws Exception {
		// The overlay is a 40 by 30 PNG of one colour, stored as the style's blob bytes.
		byte[] blob = java.nio.file.Files.readAllBytes(AppFixture.png(tmp, "overlay.png", 40, 30, (x, y) -> overlay).toPath());
		// A unique name lets the new row's _id be found by name afterwards.
		String name = "Editing " + System.nanoTime();
		return fx(() -> {
			// Text colour -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
			main._sqlmain.ExecNonQuery2("INSERT INTO style (name,aspect,overlay,textcolor,highcolor,titlex,titley,titlesize,titlealign,subtitlex,subtitley,subtitlesize,subalign,"
					+ "contentx,contenty,contentsize,contentalign,candelete,main_font,sub_font,content_font) VALUES (?,?,?,-1,-1,50,20,60,2,50,50,40,2,50,80,30,2,1,3,3,3)",
					Common.ArrayToList(new Object[] {name, aspect, blob}));
			// Refilling the lists puts the new style into the list and into the ident maps used
			// just below.
			main._fillstyleslists();
			// The reverse map gives the 1-based list position of a style _id, so 1 is taken off
			// for the 0-based selected index.
			return (Integer) main._styleidentsreverse.Get(Integer.parseInt(main._sqlmain.ExecQuerySingleResult2("SELECT _id FROM style WHERE name=?",
					Common.ArrayToList(new Object[] {name})))) - 1;
		});
	}

	@Test
	void newAdvertAsksWhatToDoWithUnsavedWork() throws Exception {
		// Editing the title sets workchanged, which makes New ask first.
		fx(() -> { main._textmaintitle.setText("Keep me"); return null; });
		// The handler waits on the dialog, so it runs through later while answer presses Cancel
		// from the test thread.
		CompletableFuture<Object> asked = AppFixture.later(() -> main._butmainnew_click());
		assertTrue(AppFixture.answer("Cancel").contains("unsaved work"));
		asked.get(30, TimeUnit.SECONDS);
		assertEquals("Keep me", fx(() -> main._textmaintitle.getText()));
		assertTrue(main._workchanged);

		File fba = new File(tmp, "saved.fba");
		// With a working file name set, Save writes to that file.
		main._workingfilename = fba.getPath();
		asked = AppFixture.later(() -> main._menufilenew_action());
		AppFixture.answer("Save");
		asked.get(30, TimeUnit.SECONDS);
		// The saved advert is a SQLite database whose design table holds the title.
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + fba); ResultSet r = c.createStatement().executeQuery("SELECT title FROM design")) {
			assertEquals("Keep me", r.getString(1));
		}
		assertEquals("", fx(() -> main._textmaintitle.getText()));

		// Every field that New resets is changed, together with a form title naming a file.
		fx(() -> {
			main._textmaintitle.setText("T");
			main._textmaintagline.setText("S");
			main._textmaincommentary.setText("C");
			main._combomaineffect.setSelectedIndex(3);
			main._percentmainfade.setValue(40);
			main._mainform.setTitle(AppFixture.title + " - x.fba");
			return null;
		});
		asked = AppFixture.later(() -> main._menufilenew_action());
		// Answering New drops the changes without saving.
		AppFixture.answer("New");
		asked.get(30, TimeUnit.SECONDS);
		// Joining the three texts with "|" checks that all are empty in one assertion.
		assertEquals("||", fx(() -> main._textmaintitle.getText() + "|" + main._textmaintagline.getText() + "|" + main._textmaincommentary.getText()));
		assertEquals(0, fx(() -> main._combomaineffect.getSelectedIndex()));
		assertEquals(0.0, fx(() -> main._percentmainfade.getValue()));
		assertEquals(AppFixture.title, fx(() -> main._mainform.getObject().getTitle()));
		assertEquals("", main._workingfilename);
		assertFalse(main._workchanged);
	}

	@Test
	void aDroppedPhotoIsStoredAndDrawn() throws Exception {
		File photo = png("my photo.png", 0xFF20C040);
		// Extensions are matched regardless of case, so JPEG is accepted like jpg.
		for (String ok : new String[] {"a.jpg", "a.JPEG", "a.png"})
			assertEquals(TransferMode.COPY, AppFixture.drag(DragEvent.DRAG_OVER, main._imagemainimage.getObject(), new File(tmp, ok)));
		// A GIF gets no accepted transfer mode.
		assertNull(AppFixture.drag(DragEvent.DRAG_OVER, main._imagemainimage.getObject(), new File(tmp, "a.gif")));
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imagemainimage.getObject(), photo);
		assertNotNull(design("main_image"));
		// The centre pixel shows the photo's colour once the drop has stored and redrawn it.
		assertEquals(0xFF20C040, AppFixture.pixel(main(), 400, 400));
		assertTrue(main._workchanged);
	}

	@Test
	void aDroppedTextFileIsRefusedWithAMessage() throws Exception {
		File txt = new File(tmp, "notes.txt");
		java.nio.file.Files.writeString(txt.toPath(), "x");
		// The drop handler waits on a message box, and fx blocks until the handler returns, so the
		// drop runs on another thread while this one answers the box.
		CompletableFuture<TransferMode> drop = CompletableFuture.supplyAsync(() -> {
			try {
				return AppFixture.drag(DragEvent.DRAG_DROPPED, main._imagemainimage.getObject(), txt);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertTrue(AppFixture.answer("OK").contains("only drop JPG or PNG"));
		drop.get(30, TimeUnit.SECONDS);
		// A fresh advert has no stored picture, and the refused drop leaves it that way.
		assertNull(design("main_image"));
	}

	@Test
	void choosingAStyleGivesItsAspectOverlayAndTitle() throws Exception {
		int pos = style(2, 0xFF0000FF);
		// Wide capitals give the title many white pixels to count.
		fx(() -> { main._textmaintitle.setText("WWWW"); main._listadvertstyle.setSelectedIndex(pos); return null; });
		// The design row stores the chosen style's _id.
		assertEquals(String.valueOf(main._styleidents.Get(pos + 1)), design("_style"));
		// Aspect 2 gives a 600 by 450 view over an 800 by 600 image.
		assertEquals(600.0, fx(() -> main._imagemainimage.getWidth()));
		assertEquals(450.0, fx(() -> main._imagemainimage.getHeight()));
		Image img = main();
		assertEquals(800, img.getWidth());
		assertEquals(600, img.getHeight());
		// A pixel near the bottom-left corner is blue, showing that the overlay covers the image
		// there.
		assertEquals(0xFF0000FF, AppFixture.pixel(img, 20, 580));
		int white = 0;
		// More than 200 white pixels in this band mean the title was drawn in the style's white.
		for (int x = 200; x < 600; x++)
			for (int y = 60; y < 140; y++)
				if (AppFixture.pixel(img, x, y) == 0xFFFFFFFF)
					white++;
		assertTrue(white > 200, "title drawn: " + white);
	}

	@Test
	void typingInTheTextsRedrawsTheImage() throws Exception {
		int pos = style(1, 0xFF000000);
		fx(() -> { main._listadvertstyle.setSelectedIndex(pos); return null; });
		for (var text : new anywheresoftware.b4j.objects.TextInputControlWrapper[] {main._textmaintitle, main._textmaintagline, main._textmaincommentary}) {
			// The flag is cleared each time so every text box is shown to set it on its own.
			main._workchanged = false;
			Image before = main();
			fx(() -> { text.setText("Hello there"); return null; });
			assertFalse(same(before, main()));
			assertTrue(main._workchanged);
		}
	}

	@Test
	void eachEffectGivesItsOwnImage() throws Exception {
		// A patterned picture is used because a single colour could come out the same under two
		// different effects.
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imagemainimage.getObject(), png("pattern.png", 0));
		Set<Integer> images = new HashSet<>();
		for (int i = 0; i < 8; i++) {
			int e = i;
			fx(() -> { main._combomaineffect.setSelectedIndex(e); return null; });
			Image img = main();
			// Without a style the image is 800 by 800, and the hash of all its pixels stands for
			// the whole image.
			int[] px = new int[800 * 800];
			img.getPixelReader().getPixels(0, 0, 800, 800, javafx.scene.image.PixelFormat.getIntArgbInstance(), px, 0, 800);
			images.add(java.util.Arrays.hashCode(px));
		}
		// Eight distinct hashes mean the eight effect choices each produce a different image.
		assertEquals(8, images.size());
	}

	@Test
	void fadeTintsThePictureWithTheColour() throws Exception {
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imagemainimage.getObject(), png("green.png", 0xFF00FF00));
		fx(() -> { main._colormainfade.setSelectedColor(Color.RED); return null; });
		// With the fade at 0 the red colour leaves the picture green.
		assertEquals(0xFF00FF00, AppFixture.pixel(main(), 400, 400));
		// Clearing the flag shows that the fade change alone sets it again.
		main._workchanged = false;
		fx(() -> { main._percentmainfade.setValue(100); return null; });
		Color c = main().getPixelReader().getColor(400, 400);
		// At 100% fade the pixel is almost pure red.
		assertTrue(c.getRed() > 0.9 && c.getGreen() < 0.1, c.toString());
		assertTrue(main._workchanged);
	}
}
