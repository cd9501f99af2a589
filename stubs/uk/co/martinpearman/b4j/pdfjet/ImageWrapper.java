/*
 * Stands in for a B4J wrapper library of PDFjet (uk.co.martinpearman.b4j.pdfjet), which no
 * registry serves. Written from the app's calls; the work is handed on to PDFjet (com.pdfjet,
 * com.hynnet:pdfjet from Maven Central).
 * An image read into a PDF document; type 0 is JPEG, 1 PNG, 2 BMP, 3 PDFjet's JET.
 */
package uk.co.martinpearman.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.InputStream;

import com.pdfjet.Image;
import com.pdfjet.ImageType;
import com.pdfjet.PDF;

public class ImageWrapper extends AbsObjectWrapper<Image> {
	private static final int[] TYPES = {ImageType.JPG, ImageType.PNG, ImageType.BMP, ImageType.JET};

	/** Reads the image from in into pdf (a com.pdfjet.PDF). */
	public void Initialize(Object pdf, InputStream in, int type) throws Exception {
		setObject(new Image((PDF) pdf, in, TYPES[type]));
	}
}
