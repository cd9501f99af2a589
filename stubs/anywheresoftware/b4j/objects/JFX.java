/*
 * Stand-in for the B4J runtime's JFX object (anywheresoftware.b4j.objects), a library no registry
 * serves: images, fonts, colours, message boxes, the clipboard and opening documents.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.IOException;
import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;

public class JFX {
	public static final int MSGBOX_ERROR = 1;
	public static final int MSGBOX_WARNING = 2;
	public static final DialogResponseValues DialogResponse = new DialogResponseValues();
	/**
	 * Only White is named here, while B4J's fx.Colors also names others such as Black and Red.
	 */
	public static final ColorsValues Colors = new ColorsValues();

	public ImageViewWrapper.ImageWrapper LoadImage(String dir, String fileName) throws IOException {
		ImageViewWrapper.ImageWrapper img = new ImageViewWrapper.ImageWrapper();
		img.Initialize(dir, fileName);
		return img;
	}

	public FontWrapper CreateFont(String family, double size, boolean bold, boolean italic) {
		return (FontWrapper) AbsObjectWrapper.ConvertToWrapper(new FontWrapper(),
				Font.font(family, bold ? FontWeight.BOLD : FontWeight.NORMAL, italic ? FontPosture.ITALIC : FontPosture.REGULAR, size));
	}

	/**
	 * Shows a modal message box with up to three buttons (empty captions are left out) and returns
	 * DialogResponse.POSITIVE, CANCEL or NEGATIVE; closing the box without a button gives CANCEL.
	 */
	public int Msgbox2(Form owner, String message, String title, String positive, String cancel, String negative, int icon) {
		// Only MSGBOX_ERROR and MSGBOX_WARNING set an icon in this stub; B4J's JFX also has
		// information and confirmation icons.
		Alert alert = new Alert(icon == MSGBOX_ERROR ? Alert.AlertType.ERROR : icon == MSGBOX_WARNING ? Alert.AlertType.WARNING : Alert.AlertType.NONE);
		alert.initOwner(owner.getObject());
		alert.setTitle(title);
		alert.setHeaderText(null);
		alert.setContentText(message);
		ButtonType yes = new ButtonType(positive, ButtonData.YES);
		ButtonType no = new ButtonType(cancel, ButtonData.CANCEL_CLOSE);
		ButtonType neg = new ButtonType(negative, ButtonData.NO);
		alert.getButtonTypes().clear();
		for (ButtonType b : new ButtonType[] {yes, no, neg})
			if (b.getText().length() > 0)
				alert.getButtonTypes().add(b);
		Optional<ButtonType> r = alert.showAndWait();
		if (r.isPresent() && r.get() == yes)
			return DialogResponse.POSITIVE;
		if (r.isPresent() && r.get() == neg)
			return DialogResponse.NEGATIVE;
		return DialogResponse.CANCEL;
	}

	/** Opens the document or web page with the desktop's default program. */
	public void ShowExternalDocument(String uri) {
		FxBA.application.getHostServices().showDocument(uri);
	}

	public static class DialogResponseValues {
		public final int POSITIVE = -1;
		public final int CANCEL = -3;
		public final int NEGATIVE = -2;
	}

	public static class ColorsValues {
		public final Paint White = Color.WHITE;

		public Paint RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		public Paint ARGB(int a, int r, int g, int b) {
			return Color.rgb(r, g, b, a / 255.0);
		}

		public Paint From32Bit(int argb) {
			return Color.rgb((argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff, ((argb >>> 24) & 0xff) / 255.0);
		}

		public int To32Bit(Paint p) {
			Color c = (Color) p;
			return (int) Math.round(c.getOpacity() * 255) << 24 | (int) Math.round(c.getRed() * 255) << 16
					| (int) Math.round(c.getGreen() * 255) << 8 | (int) Math.round(c.getBlue() * 255);
		}
	}

	public static class PaintWrapper extends AbsObjectWrapper<Paint> {
	}

	public static class FontWrapper extends AbsObjectWrapper<Font> {
	}

	/**
	 * This stub can only put an image on the clipboard; B4J's fx.Clipboard also sets and reads
	 * text.
	 */
	public static class ClipboardWrapper {
		public static void SetImage(javafx.scene.image.Image image) {
			ClipboardContent content = new ClipboardContent();
			content.putImage(image);
			Clipboard.getSystemClipboard().setContent(content);
		}
	}
}
