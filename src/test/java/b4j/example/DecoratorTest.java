/*
 * Drives the decorator panel of the running program through its own handlers, running each step on
 * the FX thread through AppFixture.fx and reading back the list items, the ids in the decorators
 * table, the pane's visibility and pixels of the main image. AppFixture.start runs once per class,
 * and AppFixture.fresh runs before each test, so every test starts on a new advert with no
 * decorator rows. The tests pin down the id rules: Add creates a pending row with _id -1, Done
 * turns it into a real id and hides the pane, and Cancel removes a pending row but keeps a saved
 * one.
 */
package b4j.example;

import static b4j.example.AppFixture.fx;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;


import javafx.event.Event;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DecoratorTest {
	/**
	 * JUnit injects a new temporary directory for each test, and png writes its images there.
	 */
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

	/**
	 * Writes a 60x60 PNG that is all one ARGB colour, because the lambda returns that colour for
	 * every (x, y).
	 */
	File png(String name, int colour) throws Exception {
		return AppFixture.png(tmp, name, 60, 60, (x, y) -> colour);
	}

	/**
	 * Copies the items on the FX thread, so the returned list is a snapshot that does not follow
	 * later changes; items read "position: title", counting from 1.
	 */
	static List<Object> list() throws Exception {
		return fx(() -> new ArrayList<>(main._listdecoratorlist.getObject().getItems()));
	}

	/**
	 * Gives the ids in ascending order joined by commas, for example "-1,2,3"; group_concat over
	 * no rows gives null, which the drop test asserts.
	 */
	static String ids() throws Exception {
		return fx(() -> main._sqlfiles.ExecQuerySingleResult("SELECT group_concat(_id) FROM (SELECT _id FROM decorators ORDER BY _id)"));
	}

	static boolean paneShows() throws Exception {
		return fx(() -> main._panedecorators.getVisible());
	}

	/**
	 * Add, title and Done run in one FX call, so no other event runs between them; an empty title
	 * leaves the pane open instead of saving.
	 */
	static void add(String title) throws Exception {
		fx(() -> {
			main._butmainadddecorator_click();
			main._txtdecoratortitle.setText(title);
			return main._butdecoratordone_click();
		});
	}

	/**
	 * The index is zero-based, while the list labels count from 1.
	 */
	static void select(int index) throws Exception {
		fx(() -> { main._listdecoratorlist.setSelectedIndex(index); return null; });
	}

	@Test
	void addLoadDoneEditAndCancel() throws Exception {
		fx(() -> main._butmainadddecorator_click());
		assertTrue(paneShows());
		// Add alone already creates the pending row with _id -1, before any image is dropped.
		assertEquals("-1", ids());
		// A dropped PNG is stored at once in main_image of the pending row, as the next assertion
		// reads.
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imgdecoratorimage.getObject(), png("gold star.png", 0xFFFF00FF));
		assertNotNull(fx(() -> main._sqlfiles.ExecQuerySingleResult("SELECT main_image FROM decorators WHERE _id=-1")));
		fx(() -> { main._txtdecoratortitle.setText("Star"); return main._butdecoratordone_click(); });
		assertFalse(paneShows());
		// Done swaps the -1 row for a real id (here 2), while the list label still counts by
		// position and shows 1.
		assertEquals("2", ids());
		assertEquals(List.of("1: Star"), list());
		// The star's colour now fills the advert at (400, 400).
		assertEquals(0xFFFF00FF, AppFixture.pixel(fx(() -> main._imagemainimage.getObject().getImage()), 400, 400));
		assertTrue(main._workchanged);

		select(0);
		fx(() -> {
			// A primary-button click with a click count of 2 opens the selected decorator for
			// editing and sets _currentdecorator to its id.
			Event.fireEvent(main._listdecoratorlist.getObject(), new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5, MouseButton.PRIMARY, 2,
					false, false, false, false, false, false, false, false, false, false, null));
			return null;
		});
		assertTrue(paneShows());
		assertEquals(2, main._currentdecorator);
		assertEquals("Star", fx(() -> main._txtdecoratortitle.getText()));
		// Cancel on a saved decorator only hides the pane; the row stays.
		fx(() -> main._butdecoratorcancel_click());
		assertFalse(paneShows());
		assertEquals("2", ids());

		// Samples a point that the second decorator covers only after the across slider is moved
		// to 20, so the later check shows that Cancel also restores the picture.
		int before = AppFixture.pixel(fx(() -> main._imagemainimage.getObject().getImage()), 160, 400);
		fx(() -> main._butmainadddecorator_click());
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imgdecoratorimage.getObject(), png("leaf.png", 0xFF00FF00));
		fx(() -> { main._slidedecoratoracross.setValue(20); return null; });
		assertEquals(0xFF00FF00, AppFixture.pixel(fx(() -> main._imagemainimage.getObject().getImage()), 160, 400));
		fx(() -> main._butdecoratorcancel_click());
		assertEquals("2", ids());
		assertEquals(List.of("1: Star"), list());
		// the cancelled decorator is gone from the picture too
		assertEquals(before, AppFixture.pixel(fx(() -> main._imagemainimage.getObject().getImage()), 160, 400));
	}

	@Test
	void forwardBackDeleteAndTheContextMenu() throws Exception {
		// Three decorators A, B and C get list positions 1, 2 and 3.
		add("A");
		add("B");
		add("C");
		assertEquals(List.of("1: A", "2: B", "3: C"), list());
		// Back on the first item and Forward on the last item leave the order unchanged, as the
		// assertion after them shows.
		select(0);
		fx(() -> main._butmainbackdecorator_click());
		select(2);
		fx(() -> main._butmainforwarddecorator_click());
		assertEquals(List.of("1: A", "2: B", "3: C"), list());
		select(0);
		// Forward on index 0 swaps it with the next item: A,B,C becomes B,A,C.
		fx(() -> main._butmainforwarddecorator_click());
		assertEquals(List.of("1: B", "2: A", "3: C"), list());
		select(2);
		// Back on the last item swaps it with the previous one: B,A,C becomes B,C,A.
		fx(() -> main._butmainbackdecorator_click());
		assertEquals(List.of("1: B", "2: C", "3: A"), list());
		select(0);
		// The context-menu item behaves like Forward: B at index 0 swaps with C.
		fx(() -> { main._menumainsplashforward.getObject().fire(); return null; });
		assertEquals(List.of("1: C", "2: B", "3: A"), list());
		select(1);
		// Deleting index 1 removes B, and the list renumbers the remaining items from 1.
		fx(() -> main._butmaindeletedecorator_click());
		assertEquals(List.of("1: C", "2: A"), list());
		AppFixture.fresh();
		assertEquals(List.of(), list());
	}

	@Test
	void aPngDroppedOnTheListAddsADecorator() throws Exception {
		// The text file is never created; only its name reaches the dragboard.
		File star = png("drop.png", 0xFF00FFFF), txt = new File(tmp, "drop.txt");
		// DRAG_OVER returns the accepted transfer mode: COPY for a PNG and null for anything else.
		assertEquals(TransferMode.COPY, AppFixture.drag(DragEvent.DRAG_OVER, main._listdecoratorlist.getObject(), star));
		assertNull(AppFixture.drag(DragEvent.DRAG_OVER, main._listdecoratorlist.getObject(), txt));
		// A non-PNG drop shows a modal message that blocks the call, so the drop runs on another
		// thread while AppFixture.answer presses OK and returns the message text.
		CompletableFuture<TransferMode> drop = CompletableFuture.supplyAsync(() -> {
			try {
				return AppFixture.drag(DragEvent.DRAG_DROPPED, main._listdecoratorlist.getObject(), txt);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertTrue(AppFixture.answer("OK").contains("only drop PNG"));
		drop.get(30, TimeUnit.SECONDS);
		// Null here means the refused drop created no decorator row.
		assertNull(ids());
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._listdecoratorlist.getObject(), star);
		assertTrue(paneShows());
		assertEquals("-1", ids());
		// A drop on the list opens the pane with the default title "Object" and a pending -1 row.
		assertEquals("Object", fx(() -> main._txtdecoratortitle.getText()));
		assertEquals(0xFF00FFFF, AppFixture.pixel(fx(() -> main._imagemainimage.getObject().getImage()), 400, 400));
		// a second drop before Done takes the place of the pending one
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._listdecoratorlist.getObject(), png("second drop.png", 0xFFFFFF00));
		assertEquals("-1", ids());
		assertEquals(0xFFFFFF00, AppFixture.pixel(fx(() -> main._imagemainimage.getObject().getImage()), 400, 400));
	}

	@Test
	void doneNeedsATitleAndNumbersANewDecorator() throws Exception {
		add("A");
		add("B");
		// With an empty title Done keeps the pane open and the -1 row, and adds no list item.
		fx(() -> { main._butmainadddecorator_click(); main._txtdecoratortitle.setText(""); return main._butdecoratordone_click(); });
		assertTrue(paneShows());
		assertEquals("-1,2,3", ids());
		assertEquals(List.of("1: A", "2: B"), list());
		fx(() -> { main._txtdecoratortitle.setText("C"); return main._butdecoratordone_click(); });
		// The pending row becomes 4, one more than the highest id so far.
		assertEquals("2,3,4", ids());
		// after a delete the new id is still one that no row holds
		select(0);
		fx(() -> main._butmaindeletedecorator_click());
		add("D");
		// With rows 3 and 4 left after the delete, D gets 5, so the id of the deleted row (2) is
		// not reused.
		assertEquals("3,4,5", ids());
		assertEquals(List.of("1: B", "2: C", "3: D"), list());
	}
}
