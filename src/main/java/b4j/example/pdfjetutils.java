/*
 * PDFjet helpers for the PDF export: sets the unit of the figures passed to later calls and
 * places an image on a page at a given width and position.
 */
package b4j.example;

import uk.co.martinpearman.b4j.pdfjet.ImageWrapper;
import uk.co.martinpearman.b4j.pdfjet.PageWrapper;

import com.pdfjet.Image;

public class pdfjetutils {
	/** PDF points per unit of the figures passed in; points until _setunits changes it. */
	private static double _unit = 1;

	public static String _process_globals() throws Exception {
		_unit = 1;
		return "";
	}

	/** "MILLIMETERS", "INCHES" or "POINTS": the unit of the figures of later calls. */
	public static String _setunits(String units) throws Exception {
		switch (units.toUpperCase()) {
		case "MILLIMETERS": _unit = 72 / 25.4; break;
		case "INCHES": _unit = 72; break;
		case "POINTS": _unit = 1; break;
		default: throw new IllegalArgumentException("Unknown units: " + units);
		}
		return "";
	}

	/** Scales the image to width (ratio kept) and draws it with its top-left corner at x, y from the page's top-left. */
	public static String _placeimage(PageWrapper page, ImageWrapper img, double width, double x, double y) throws Exception {
		Image i = img.getObject();
		i.scaleBy(width * _unit / i.getWidth());
		i.setPosition(x * _unit, y * _unit);
		i.drawOn(page.getObject());
		return "";
	}
}
