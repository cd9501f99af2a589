/*
 * Tests the decorator library window: it lists the preset decorators, each with a title and its
 * picture's size, and a double click on one stores it as a new decorator with _id -1 and opens the
 * decorator editing pane. The library handler only returns once the window has closed, so it is
 * started with later and waited on only after the double click.
 */
package b4j.example;

import static b4j.example.AppFixture.fx;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DecoratorLibraryTest {
	@BeforeAll
	static void up() throws Exception {
		AppFixture.start();
	}

	private static void click(Node n, int count) {
		// A primary-button click with the given click count; the final true marks the mouse as
		// still since the press.
		Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_CLICKED, 1, 1, 1, 1, MouseButton.PRIMARY, count,
				false, false, false, false, false, false, false, false, false, true, null));
	}

	/**
	 * Gathers the texts of all labels in the node tree, depth first.
	 */
	private static void labels(Node n, List<String> out) {
		if (n instanceof Label)
			out.add(((Label) n).getText());
		if (n instanceof Parent)
			for (Node c : ((Parent) n).getChildrenUnmodifiable())
				labels(c, out);
	}

	@Test
	void doubleClickOnAPresetAddsItAsANewDecorator() throws Exception {
		AppFixture.fresh();
		CompletableFuture<Object> lib = AppFixture.later(() -> main._butmaindecoratorlibrary_click());
		AppFixture.waitShowing(main._frmdecoratorlibrary);
		List<String> item3 = new ArrayList<>();
		int count = fx(() -> {
			// Reads the labels of the third preset, index 2.
			labels((Node) main._listdecoratorpreset.getObject().getItems().get(2), item3);
			return main._listdecoratorpreset.getObject().getItems().size();
		});
		assertEquals(12, count);
		BufferedImage png = ImageIO.read(main.class.getResourceAsStream("/Files/splash_03.png"));
		assertTrue(item3.contains("Gold Star"), item3.toString());
		// The size label must match the real dimensions of the preset's picture resource, written
		// as "Size: W X H".
		assertTrue(item3.contains("Size: " + png.getWidth() + " X " + png.getHeight()), item3.toString());

		// a single click does nothing; a double click closes the library and opens the new decorator
		fx(() -> {
			// Selecting and single-clicking must leave the library open with no decorator added.
			main._listdecoratorpreset.getObject().getSelectionModel().select(2);
			click(main._listdecoratorpreset.getObject(), 1);
			return null;
		});
		assertTrue(fx(() -> main._frmdecoratorlibrary.getObject().isShowing()));
		assertEquals("0", fx(() -> main._sqlfiles.ExecQuerySingleResult("SELECT COUNT(*) FROM decorators WHERE _id=-1")));
		fx(() -> {
			click(main._listdecoratorpreset.getObject(), 2);
			return null;
		});
		lib.get(30, TimeUnit.SECONDS);
		assertFalse(fx(() -> main._frmdecoratorlibrary.getObject().isShowing()));
		assertEquals("Gold Star", fx(() -> main._sqlfiles.ExecQuerySingleResult("SELECT title FROM decorators WHERE _id=-1")));
		// The added preset becomes the current decorator, _id -1.
		assertEquals(-1, main._currentdecorator);
		assertTrue(fx(() -> main._panedecorators.getVisible()));
		assertEquals("Gold Star", fx(() -> main._txtdecoratortitle.getText()));
		// Cancelling closes the editing pane so the shared window is left as it was found.
		fx(() -> main._butdecoratorcancel_click());
	}
}
