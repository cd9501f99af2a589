package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
	@BeforeAll
	static void up() throws Exception {
		AppFixture.start();
	}

	@Test
	void startOpensTheMainWindowAndCreatesTheSettingsDatabase() throws Exception {
		assertTrue(AppFixture.fx(() -> main._mainform.getObject().isShowing()));
		assertEquals("FaceBook Adverts Builder", AppFixture.fx(() -> main._mainform.getObject().getTitle()));
		assertEquals("Version 1.00.11", AppFixture.fx(() -> main._getglobal("Version")));
		assertTrue(new java.io.File(AppFixture.dataDir(), "database.sqlite").exists());
		assertEquals("Test_2.adv", AppFixture.fx(() -> main._menufilerecent1.getObject().getText()));
		assertEquals(javafx.scene.input.TransferMode.COPY, AppFixture.drag(javafx.scene.input.DragEvent.DRAG_OVER, main._imagemainimage.getObject(), new java.io.File("/x/a.png")));
		assertNull(AppFixture.drag(javafx.scene.input.DragEvent.DRAG_OVER, main._imagemainimage.getObject(), new java.io.File("/x/a.txt")));
	}
}
