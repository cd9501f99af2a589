package b4j.example;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.image.Image;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Starts the program once per test run as main.start does (initializeProcessGlobals, then
 * _appstart on a real stage), with the user's home in a temporary
 * folder, and runs code on the JavaFX thread.
 */
public class AppFixture {
	static File home;
	/** The main window's title as the start left it. */
	static String title;
	private static boolean started;

	static synchronized void start() throws Exception {
		if (started)
			return;
		home = Files.createTempDirectory("adverts-home").toFile();
		System.setProperty("user.home", home.getAbsolutePath());
		CompletableFuture<Void> up = new CompletableFuture<>();
		Platform.startup(() -> up.complete(null));
		up.get(30, TimeUnit.SECONDS);
		Platform.setImplicitExit(false);
		fx(() -> {
			anywheresoftware.b4j.objects.FxBA.application = new main();
			main.initializeProcessGlobals();
			anywheresoftware.b4j.objects.Form form = new anywheresoftware.b4j.objects.Form();
			form.initWithStage(main.ba, new Stage(), 1400, 746);
			main._appstart(form, new String[0]);
			return title = form.getObject().getTitle();
		});
		started = true;
	}

	/** A new, unchanged advert, as File > New leaves it. */
	static void fresh() throws Exception {
		fx(() -> {
			main._workchanged = false;
			return main._menufilenew_action();
		});
	}

	static File dataDir() {
		return new File(home, "FaceBookAdverts");
	}

	/** Runs the code on the JavaFX thread and waits for it. */
	@SuppressWarnings("unchecked")
	static <T> T fx(Callable<T> code) throws Exception {
		return (T) later(code).get(60, TimeUnit.SECONDS);
	}

	/** Starts the code on the JavaFX thread without waiting, for handlers that open a dialog. */
	static CompletableFuture<Object> later(Callable<?> code) {
		CompletableFuture<Object> f = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				f.complete(code.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		return f;
	}

	/** Waits for a showing dialog, presses its button with that caption, returns its message. */
	static String answer(String caption) throws Exception {
		for (int i = 0; i < 200; i++) {
			String msg = fx(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane) {
						DialogPane pane = (DialogPane) w.getScene().getRoot();
						for (ButtonType t : pane.getButtonTypes())
							if (t.getText().equals(caption)) {
								String text = pane.getContentText();
								((Button) pane.lookupButton(t)).fire();
								return text;
							}
						throw new AssertionError("no button " + caption + " in " + pane.getButtonTypes());
					}
				return null;
			});
			if (msg != null)
				return msg;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog showed");
	}

	/** Fires a drag event of the given files at the node; returns the transfer mode accepted. */
	static TransferMode drag(javafx.event.EventType<DragEvent> type, Node target, File... files) throws Exception {
		return fx(() -> {
			Dragboard db = com.sun.javafx.scene.input.DragboardHelper.createDragboard(new DragData(java.util.Arrays.asList(files)));
			DragEvent e = new DragEvent(type, db, 1, 1, 1, 1, TransferMode.COPY, null, null, null);
			javafx.event.Event.fireEvent(target, e);
			return e.getAcceptedTransferMode();
		});
	}

	/** What a file manager hands on when files are dragged from it: the files, to be copied. */
	private static class DragData implements com.sun.javafx.tk.TKClipboard {
		private final java.util.List<File> files;

		DragData(java.util.List<File> files) {
			this.files = files;
		}

		public void setSecurityContext(java.security.AccessControlContext c) {
		}

		public java.util.Set<javafx.scene.input.DataFormat> getContentTypes() {
			return java.util.Set.of(javafx.scene.input.DataFormat.FILES);
		}

		@SafeVarargs
		public final boolean putContent(javafx.util.Pair<javafx.scene.input.DataFormat, Object>... content) {
			return false;
		}

		public Object getContent(javafx.scene.input.DataFormat f) {
			return f == javafx.scene.input.DataFormat.FILES ? files : null;
		}

		public boolean hasContent(javafx.scene.input.DataFormat f) {
			return f == javafx.scene.input.DataFormat.FILES;
		}

		public java.util.Set<TransferMode> getTransferModes() {
			return java.util.Set.of(TransferMode.COPY);
		}

		public void setDragView(Image i) {
		}

		public void setDragViewOffsetX(double x) {
		}

		public void setDragViewOffsetY(double y) {
		}

		public Image getDragView() {
			return null;
		}

		public double getDragViewOffsetX() {
			return 0;
		}

		public double getDragViewOffsetY() {
			return 0;
		}
	}

	/** Writes a w by h PNG into dir whose pixel (x, y) has the ARGB colour argb gives for it. */
	static File png(File dir, String name, int w, int h, java.util.function.IntBinaryOperator argb) throws Exception {
		java.awt.image.BufferedImage b = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				b.setRGB(x, y, argb.applyAsInt(x, y));
		File f = new File(dir, name);
		javax.imageio.ImageIO.write(b, "png", f);
		return f;
	}

	/** Waits until the form, opened by a handler started with later, shows. */
	static void waitShowing(anywheresoftware.b4j.objects.Form form) throws Exception {
		for (int i = 0; i < 200 && !fx(() -> form.getObject().isShowing()); i++)
			Thread.sleep(50);
		if (!fx(() -> form.getObject().isShowing()))
			throw new AssertionError("the form did not show");
	}

	/** The ARGB colour of a pixel of the image. */
	static int pixel(Image img, int x, int y) {
		return img.getPixelReader().getArgb(x, y);
	}
}
