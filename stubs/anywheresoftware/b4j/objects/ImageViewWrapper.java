/*
 * Stand-in for the B4J runtime's ImageViewWrapper and ImageWrapper (anywheresoftware.b4j.objects),
 * a library no registry serves. Width and height of the view are its fit size.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ImageViewWrapper extends NodeWrapper<ImageView> {
	public void SetImage(Image image) {
		getObject().setImage(image);
	}

	public ImageWrapper GetImage() {
		return (ImageWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageWrapper(), getObject().getImage());
	}

	public double getWidth() {
		return getObject().getFitWidth();
	}

	public void setWidth(double w) {
		getObject().setFitWidth(w);
	}

	public double getHeight() {
		return getObject().getFitHeight();
	}

	public void setHeight(double h) {
		getObject().setFitHeight(h);
	}

	public static class ImageWrapper extends AbsObjectWrapper<Image> {
		/** Loads the image file; a file that is missing or no image throws. */
		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
				Image img = new Image(in);
				if (img.isError())
					throw new IOException("Cannot read image " + fileName, img.getException());
				setObject(img);
			}
		}

		public double getWidth() {
			return getObject().getWidth();
		}

		public double getHeight() {
			return getObject().getHeight();
		}

		/** Writes the image as PNG. */
		public void WriteToStream(OutputStream out) throws IOException {
			javax.imageio.ImageIO.write(SwingFXUtils.fromFXImage(getObject(), null), "png", out);
		}
	}
}
