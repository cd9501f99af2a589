/*
 * Stands in for a B4J wrapper library of PDFjet (uk.co.martinpearman.b4j.pdfjet), which no
 * registry serves. Written from the app's calls; the work is handed on to PDFjet (com.pdfjet,
 * com.hynnet:pdfjet from Maven Central).
 * A page added to a PDF document.
 */
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;

import com.pdfjet.PDF;
import com.pdfjet.Page;

public class PageWrapper extends AbsObjectWrapper<Page> {
	/** Adds a page of size (width and height in points, as float[]) to pdf (a com.pdfjet.PDF). */
	public void Initialize(Object pdf, Object size) throws Exception {
		setObject(new Page((PDF) pdf, (float[]) size));
	}
}
