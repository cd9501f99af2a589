/*
 * Image helpers for the advert builder: resizes images with smooth interpolation, turns images
 * into PNG bytes for the SQLite blobs and back, and loads picture files to fit within a box.
 * Works on and off the JavaFX thread; transparency is kept throughout.
 */
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

public class graphics {

	public static String _process_globals() throws Exception {
		return "";
	}

	/** Returns a copy of img scaled to exactly w by h pixels. */
	public static ImageWrapper _resizeimage3(ImageWrapper img, int w, int h) throws Exception {
		BufferedImage src = SwingFXUtils.fromFXImage(img.getObject(), null);
		// Halving steps first, so a large reduction still averages every source pixel.
		while (src.getWidth() / 2 >= w && src.getHeight() / 2 >= h)
			src = scale(src, src.getWidth() / 2, src.getHeight() / 2);
		return wrap(SwingFXUtils.toFXImage(scale(src, w, h), null));
	}

	/** Returns a copy of img whose longer side is size pixels, the ratio kept. */
	public static ImageWrapper _resizeimage2(ImageWrapper img, int size) throws Exception {
		double w = img.getWidth(), h = img.getHeight(), f = size / Math.max(w, h);
		return _resizeimage3(img, (int) Math.max(1, Math.round(w * f)), (int) Math.max(1, Math.round(h * f)));
	}

	/** The image as PNG bytes, for storing in a blob. */
	public static byte[] _createsqliteblob(ImageWrapper img) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		img.WriteToStream(out);
		return out.toByteArray();
	}

	/** The image stored in blob bytes. */
	public static ImageWrapper _readsqliteblob(byte[] b) throws Exception {
		return wrap(read(new ByteArrayInputStream(b)));
	}

	/** An input stream over the blob bytes. */
	public static File.InputStreamWrapper _getsqliteblob(byte[] b) throws Exception {
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.InitializeFromBytesArray(b, 0, b.length);
		return in;
	}

	/** Loads the file scaled down to fit within w by h, the ratio kept; a smaller picture stays as it is. */
	public static ImageWrapper _loadimagesamplepreserveratio(String dir, String file, double w, double h) throws Exception {
		ImageWrapper r = new ImageWrapper();
		r.Initialize(dir, file);
		double f = Math.min(w / r.getWidth(), h / r.getHeight());
		if (f >= 1)
			return r;
		return _resizeimage3(r, (int) Math.max(1, Math.round(r.getWidth() * f)), (int) Math.max(1, Math.round(r.getHeight() * f)));
	}

	private static Image read(InputStream in) throws IOException {
		Image img = new Image(in);
		if (img.isError())
			throw new IOException("Cannot read image", img.getException());
		return img;
	}

	private static BufferedImage scale(BufferedImage src, int w, int h) {
		BufferedImage dst = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = dst.createGraphics();
		g.setComposite(AlphaComposite.Src);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.drawImage(src, 0, 0, w, h, null);
		g.dispose();
		return dst;
	}

	private static ImageWrapper wrap(Image img) {
		return (ImageWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageWrapper(), img);
	}
}
