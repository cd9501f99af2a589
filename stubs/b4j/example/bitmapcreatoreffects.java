/*
 * Stands in for the B4X library class BitmapCreatorEffects, which B4J compiles into the app as
 * source and no registry serves. Written from the app's calls: blur, greyscale and pixelate, each
 * a pixel operation on a JavaFX image returning a new bitmap. Pixels are handled premultiplied,
 * so transparent areas do not bleed colour.
 */
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper;

import javafx.scene.image.Image;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritablePixelFormat;
import javafx.scene.image.WritableImage;

public class bitmapcreatoreffects {
	private static final WritablePixelFormat<java.nio.IntBuffer> FORMAT = PixelFormat.getIntArgbPreInstance();

	public String _initialize(BA ba) throws Exception {
		return "";
	}

	/**
	 * Box blur over a square 1/40 of the image's longer side wide (radius 10 on an 800 pixel
	 * image), done as a horizontal then a vertical pass.
	 */
	public B4XBitmapWrapper _blur(B4XBitmapWrapper bmp) throws Exception {
		Image src = bmp.getObject();
		int w = (int) src.getWidth(), h = (int) src.getHeight();
		int[] p = pixels(src);
		int[] q = new int[p.length];
		int r = Math.max(1, Math.max(w, h) / 80);
		box(p, q, w, h, 1, w, r);
		box(q, p, h, w, w, 1, r);
		return image(p, w, h);
	}

	/** Blurs n lines of len pixels with radius r: pixel k of line l is at l * lineStep + k * step; edges are repeated. */
	private static void box(int[] in, int[] out, int len, int n, int step, int lineStep, int r) {
		int d = 2 * r + 1;
		for (int l = 0; l < n; l++) {
			int base = l * lineStep;
			int[] s = new int[4];
			for (int k = -r; k <= r; k++)
				add(s, in[base + Math.min(Math.max(k, 0), len - 1) * step], 1);
			for (int k = 0; k < len; k++) {
				out[base + k * step] = (s[0] + d / 2) / d << 24 | (s[1] + d / 2) / d << 16 | (s[2] + d / 2) / d << 8 | (s[3] + d / 2) / d;
				add(s, in[base + Math.min(k + r + 1, len - 1) * step], 1);
				add(s, in[base + Math.max(k - r, 0) * step], -1);
			}
		}
	}

	private static void add(int[] s, int c, int sign) {
		s[0] += sign * (c >>> 24);
		s[1] += sign * (c >> 16 & 255);
		s[2] += sign * (c >> 8 & 255);
		s[3] += sign * (c & 255);
	}

	/** Grey of the same luminance (0.299 R + 0.587 G + 0.114 B). */
	public B4XBitmapWrapper _greyscale(B4XBitmapWrapper bmp) throws Exception {
		Image src = bmp.getObject();
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			int g = (int) Math.round(0.299 * (c >> 16 & 255) + 0.587 * (c >> 8 & 255) + 0.114 * (c & 255));
			p[i] = (c & 0xff000000) | g << 16 | g << 8 | g;
		}
		return image(p, (int) src.getWidth(), (int) src.getHeight());
	}

	/** Fills each size by size block with the average colour of its pixels. */
	public B4XBitmapWrapper _pixelate(B4XBitmapWrapper bmp, int size) throws Exception {
		Image src = bmp.getObject();
		int w = (int) src.getWidth(), h = (int) src.getHeight();
		int[] p = pixels(src);
		for (int by = 0; by < h; by += size)
			for (int bx = 0; bx < w; bx += size) {
				int ex = Math.min(bx + size, w), ey = Math.min(by + size, h), n = (ex - bx) * (ey - by);
				int[] s = new int[4];
				for (int y = by; y < ey; y++)
					for (int x = bx; x < ex; x++)
						add(s, p[y * w + x], 1);
				int c = (s[0] + n / 2) / n << 24 | (s[1] + n / 2) / n << 16 | (s[2] + n / 2) / n << 8 | (s[3] + n / 2) / n;
				for (int y = by; y < ey; y++)
					for (int x = bx; x < ex; x++)
						p[y * w + x] = c;
			}
		return image(p, w, h);
	}

	private static int[] pixels(Image img) {
		int w = (int) img.getWidth(), h = (int) img.getHeight();
		int[] p = new int[w * h];
		img.getPixelReader().getPixels(0, 0, w, h, FORMAT, p, 0, w);
		return p;
	}

	private static B4XBitmapWrapper image(int[] p, int w, int h) {
		WritableImage out = new WritableImage(w, h);
		out.getPixelWriter().setPixels(0, 0, w, h, FORMAT, p, 0, w);
		return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), out);
	}
}
