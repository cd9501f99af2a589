/*
 * Checks the three ways an advert leaves the program: a JPEG file, an A4 PDF and an image on the
 * system clipboard. Before each test the fixture resets to a new advert and drops a plain red
 * 40x40 PNG on the main image, so every output can be checked for red pixels or for the size of
 * the rendered advert.
 */
package b4j.example;

import static b4j.example.AppFixture.fx;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;
import javafx.scene.input.DragEvent;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.co.martinpearman.b4j.pdfjet.Constants;
import uk.co.martinpearman.b4j.pdfjet.ImageWrapper;
import uk.co.martinpearman.b4j.pdfjet.PageWrapper;

class ExportTest {
	/**
	 * JUnit injects a new temporary directory for each test; both the red PNG and the exports are
	 * written there.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void up() throws Exception {
		AppFixture.start();
	}

	/** A new advert whose photo is plain red. */
	@BeforeEach
	void redAdvert() throws Exception {
		AppFixture.fresh();
		File png = AppFixture.png(dir.toFile(), "red.png", 40, 40, (x, y) -> 0xFFFF0000);
		AppFixture.drag(DragEvent.DRAG_DROPPED, main._imagemainimage.getObject(), png);
	}

	@Test
	void exportJpgWritesTheAdvertAsJpeg() throws Exception {
		Image advert = fx(() -> main._imagemainimage.getObject().getImage());
		// Writes the advert at JPEG quality 80.
		fx(() -> main._saveasjpeg(dir.toString(), "Advert.jpg", main._imagemainimage.GetImage(), 80));
		BufferedImage jpg = ImageIO.read(dir.resolve("Advert.jpg").toFile());
		assertNotNull(jpg);
		assertEquals((int) advert.getWidth(), jpg.getWidth());
		assertEquals((int) advert.getHeight(), jpg.getHeight());
		// JPEG compression is lossy, so the colour is checked within ranges instead of as exact
		// red.
		java.awt.Color c = new java.awt.Color(jpg.getRGB(400, 400));
		assertTrue(c.getRed() > 200 && c.getGreen() < 50 && c.getBlue() < 50, c.toString());
	}

	@Test
	void exportPdfWritesAnA4PdfOfTheAdvert() throws Exception {
		String path = dir.resolve("Advert.pdf").toString();
		fx(() -> {
			// Builds the PDF through the same helper calls the program uses, all inside one FX
			// call.
			main._createbasepdfdocument(path, "FacebookAdverts", "Facebook Advert Proof", "Facebook Advert Proof");
			pdfjetutils._setunits("MILLIMETERS");
			PageWrapper page = new PageWrapper();
			page.Initialize(main._pdfjetpdf1.getObject(), Constants.PageSize.A4_PORTRAIT);
			ImageWrapper img = new ImageWrapper();
			img.Initialize(main._pdfjetpdf1.getObject(), graphics._getsqliteblob(graphics._createsqliteblob(main._imagemainimage.GetImage())).getObject(), 1);
			// The placement numbers are taken in millimetres because the units were set just
			// above.
			pdfjetutils._placeimage(page, img, 190, 10, 53.5);
			main._pdfjetpdf1.Close(main.ba);
			return null;
		});
		// Creating the base document records its path in _currentpdf.
		assertEquals(path, main._currentpdf);
		// ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text without
		// decoding errors.
		String pdf = new String(Files.readAllBytes(Path.of(path)), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF"));
		// 595x842 points is the A4 portrait page size.
		assertTrue(pdf.contains("/MediaBox [0.0 0.0 595 842]"));
		assertTrue(pdf.contains("/Title (Facebook Advert Proof)"));
		// The embedded image is the 800x800 advert, stored Flate-compressed with a soft mask.
		assertTrue(pdf.contains("/Subtype /Image\n/Filter /FlateDecode\n/SMask 1 0 R\n/Width 800\n/Height 800"));
	}

	@Test
	void clipboardButtonCopiesTheAdvert() throws Exception {
		fx(() -> {
			// Clears the clipboard first, so hasImage proves that the button put the image there.
			Clipboard.getSystemClipboard().clear();
			return main._butmainclipboard_click();
		});
		assertTrue(fx(() -> Clipboard.getSystemClipboard().hasImage()));
		assertEquals(800.0, fx(() -> Clipboard.getSystemClipboard().getImage().getWidth()));
	}
}
