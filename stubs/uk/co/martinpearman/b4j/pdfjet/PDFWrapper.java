/*
 * Stands in for a B4J wrapper library of PDFjet (uk.co.martinpearman.b4j.pdfjet), which no
 * registry serves. Written from the app's calls; the work is handed on to PDFjet (com.pdfjet,
 * com.hynnet:pdfjet from Maven Central).
 * A PDF document written to an output stream; Close finishes it and raises
 * <event name>_closecomplete(success).
 */
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.OutputStream;

import com.pdfjet.PDF;

public class PDFWrapper extends AbsObjectWrapper<PDF> {
	private String eventName;
	private OutputStream out;

	public void Initialize(String eventName, OutputStream out) throws Exception {
		this.eventName = eventName.toLowerCase();
		this.out = out;
		setObject(new PDF(out));
	}

	public void SetAuthor(String author) {
		getObject().setAuthor(author);
	}

	public void SetSubject(String subject) {
		getObject().setSubject(subject);
	}

	public void SetTitle(String title) {
		getObject().setTitle(title);
	}

	/** Finishes and closes the file, then raises the closecomplete event with whether that worked. */
	public void Close(BA ba) {
		boolean success = true;
		try {
			getObject().close();
		} catch (Exception e) {
			success = false;
			BA.printException(e, true);
			try {
				out.close();
			} catch (Exception ignored) {
			}
		}
		ba.raiseEvent(this, eventName + "_closecomplete", success);
	}
}
