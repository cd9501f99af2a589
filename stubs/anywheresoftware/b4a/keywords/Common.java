/*
 * Stand-in for the B4J runtime's keywords class Common (anywheresoftware.b4a.keywords), a library
 * no registry serves: the constants, helpers and logging that the compiled code calls.
 */
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final String CRLF = "\n";
	public static final File File = new File();
	public static final RegexWrapper Regex = new RegexWrapper();
	public static final Bit Bit = new Bit();
	public static float Density = 1;

	public static void setDensity(double dpi) {
		Density = (float) (dpi / 160);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	/** Formats with at least minInt integer digits and maxFrac to minFrac decimals. */
	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(java.util.Locale.US);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}

	public static void LogImpl(String id, String message, int color) {
		System.out.println(message);
	}

	public static void LogDebug(String message) {
		System.out.println(message);
	}

	public static class RegexWrapper {
		public String[] Split(String pattern, String text) {
			return java.util.regex.Pattern.compile(pattern).split(text);
		}
	}

	public static class Bit {
		public int And(int a, int b) {
			return a & b;
		}

		public int UnsignedShiftRight(int n, int shift) {
			return n >>> shift;
		}
	}
}
