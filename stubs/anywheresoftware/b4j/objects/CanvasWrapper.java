/*
 * Stand-in for the B4J runtime's CanvasWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves: drawing on a JavaFX Canvas, whose Snapshot gives the picture.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

/**
 * Each draw call sets the fill, stroke, font or alignment it needs on the canvas's one
 * GraphicsContext, which keeps them afterwards; Snapshot copies the canvas into a new image.
 */
public class CanvasWrapper extends NodeWrapper<Canvas> {
	public void Initialize(BA ba, String eventName) {
		setObject(new Canvas());
		bind(ba, eventName);
	}

	private GraphicsContext gc() {
		return getObject().getGraphicsContext2D();
	}

	public void SetSize(double width, double height) {
		getObject().setWidth(width);
		getObject().setHeight(height);
	}

	public void DrawImage(Image image, double x, double y, double width, double height) {
		gc().drawImage(image, x, y, width, height);
	}

	/** Draws the text with its baseline at y, aligned about x. */
	public void DrawText(String text, double x, double y, Font font, Paint paint, TextAlignment alignment) {
		gc().setFont(font);
		gc().setFill(paint);
		gc().setTextAlign(alignment);
		gc().setTextBaseline(VPos.BASELINE);
		gc().fillText(text, x, y);
	}

	public void DrawRect(double x, double y, double width, double height, Paint paint, boolean filled, double strokeWidth) {
		if (filled) {
			gc().setFill(paint);
			gc().fillRect(x, y, width, height);
		} else {
			gc().setStroke(paint);
			gc().setLineWidth(strokeWidth);
			gc().strokeRect(x, y, width, height);
		}
	}

	public ImageViewWrapper.ImageWrapper Snapshot() {
		return (ImageViewWrapper.ImageWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper.ImageWrapper(), getObject().snapshot(null, null));
	}
}
