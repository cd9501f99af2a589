/*
 * Checks the Help menu: the about box shows the version label, the user guide is copied from the
 * program's resources into the data folder, and the website item runs without an error. The about
 * box is modal, so it is opened through AppFixture.later and closed again before the test waits
 * for that call to return.
 */
package b4j.example;

import static b4j.example.AppFixture.fx;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HelpTest {
	@BeforeAll
	static void up() throws Exception {
		AppFixture.start();
	}

	@Test
	void aboutBoxShowsTheVersion() throws Exception {
		CompletableFuture<Object> about = AppFixture.later(() -> main._menuhelpabout_action());
		AppFixture.waitShowing(main._frmaboutbox);
		assertEquals("\u00A92022, Alex Sample - Version 1.00.11", fx(() -> main._labversion.getObject().getText()));
		fx(() -> {
			main._frmaboutbox.Close();
			return null;
		});
		about.get(30, TimeUnit.SECONDS);
	}

	@Test
	void userGuideIsCopiedToTheDataFolderAndTheWebsiteOpens() throws Exception {
		File guide = new File(AppFixture.dataDir(), "userguide.pdf");
		// Deletes any earlier copy, so the byte comparison proves that the menu action wrote the
		// file.
		guide.delete();
		fx(() -> main._menuhelpguide_action());
		assertArrayEquals(main.class.getResourceAsStream("/Files/userguide.pdf").readAllBytes(), Files.readAllBytes(guide.toPath()));
		// Only checks that the action completes without throwing; nothing checks the browser.
		fx(() -> main._menuhelpwebsite_action());
	}
}
