/*
 * Stand-in for the jDragDrop library (anywheresoftware.agraham.b4j.jdragdrop), which no registry
 * serves. A drag target raises <name>_dragover and <name>_dragdropped with the JavaFX drag event;
 * after the drop handler the drop is completed.
 */
package anywheresoftware.agraham.b4j.jdragdrop;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.File;
import java.util.StringJoiner;

import javafx.scene.Node;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;

public class DragDrop {
	public void MakeDragTarget(final BA ba, Object node, String eventName) {
		final String name = eventName.toLowerCase();
		Node n = (Node) node;
		n.addEventHandler(DragEvent.DRAG_OVER, e -> ba.raiseEvent(node, name + "_dragover", wrap(e)));
		n.addEventHandler(DragEvent.DRAG_DROPPED, e -> {
			ba.raiseEvent(node, name + "_dragdropped", wrap(e));
			e.setDropCompleted(true);
		});
	}

	private static DragEventWrapper wrap(DragEvent e) {
		return (DragEventWrapper) AbsObjectWrapper.ConvertToWrapper(new DragEventWrapper(), e);
	}

	public static class DragEventWrapper extends AbsObjectWrapper<DragEvent> {
		/**
		 * The dragged data in the given MIME type. Dragged files come as a text/uri-list, one
		 * "file://" URI a line, its path percent-encoded, lines ending in CRLF.
		 */
		public Object GetDataObjectForId(String mime) {
			Dragboard db = getObject().getDragboard();
			if (mime.equals("text/uri-list") && db.hasFiles()) {
				StringJoiner list = new StringJoiner("\r\n");
				for (File f : db.getFiles())
					list.add("file://" + f.getAbsoluteFile().toURI().getRawPath());
				return list.toString();
			}
			DataFormat format = DataFormat.lookupMimeType(mime);
			return format == null ? null : db.getContent(format);
		}

		public void AcceptTransferMode(TransferMode mode) {
			getObject().acceptTransferModes(mode);
		}
	}
}
