/*
 * Stands in for a B4J wrapper library of PDFjet (uk.co.martinpearman.b4j.pdfjet), which no
 * registry serves. Written from the app's calls; the work is handed on to PDFjet (com.pdfjet,
 * com.hynnet:pdfjet from Maven Central). Only the page size the app uses is here.
 */
package uk.co.martinpearman.b4j.pdfjet;

public class Constants {
	public static class PageSize {
		/** Width and height of an A4 portrait page in points. */
		public static final float[] A4_PORTRAIT = com.pdfjet.A4.PORTRAIT;
	}
}
