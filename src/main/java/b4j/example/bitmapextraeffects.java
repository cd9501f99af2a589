/*
 * Extra picture effects for the main advert image: posterize (quantize) and the "Parabola
 * Negative" tone curves. Each reads the pixels and returns a new bitmap; alpha is kept.
 */
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper;

import javafx.scene.image.Image;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritablePixelFormat;
import javafx.scene.image.WritableImage;

public class bitmapextraeffects {

	public static String _process_globals() throws Exception {
		return "";
	}

	/** Posterizes: each colour channel is reduced to 4 levels (0, 85, 170, 255). */
	public static B4XBitmapWrapper _quantize(B4XBitmapWrapper bmp) throws Exception {
		int[] t = new int[256];
		for (int v = 0; v < 256; v++)
			t[v] = Math.round(v * 3 / 255f) * 85;
		return curve(bmp, t);
	}

	/**
	 * The "Parabola Negative" curve, x and y in 0..1. Mode 0, the full parabola: y = (1 - 2x)^2,
	 * mid-tones go dark while shadows and highlights go bright. Mode 1, the half parabola:
	 * y = (1 - x)^2, a negative whose light parts fall off quickly (bright becomes black, dark
	 * becomes white).
	 */
	public static B4XBitmapWrapper _parabola(B4XBitmapWrapper bmp, int mode) throws Exception {
		int[] t = new int[256];
		for (int v = 0; v < 256; v++) {
			double d = mode == 0 ? 1 - 2 * v / 255.0 : 1 - v / 255.0;
			t[v] = (int) Math.round(255 * d * d);
		}
		return curve(bmp, t);
	}

	/** Passes the red, green and blue of every pixel through the table t. */
	private static B4XBitmapWrapper curve(B4XBitmapWrapper bmp, int[] t) {
		Image src = bmp.getObject();
		int w = (int) src.getWidth(), h = (int) src.getHeight();
		int[] p = new int[w * h];
		WritablePixelFormat<java.nio.IntBuffer> f = PixelFormat.getIntArgbInstance();
		src.getPixelReader().getPixels(0, 0, w, h, f, p, 0, w);
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			p[i] = (c & 0xff000000) | t[(c >> 16) & 255] << 16 | t[(c >> 8) & 255] << 8 | t[c & 255];
		}
		WritableImage out = new WritableImage(w, h);
		out.getPixelWriter().setPixels(0, 0, w, h, f, p, 0, w);
		return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), out);
	}
}
