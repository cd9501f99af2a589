/*
 * Stand-in for the B4J runtime's BA (anywheresoftware.b4a), a library no registry serves. It
 * dispatches an event "x_y" to the static method "_x_y" of the class it was loaded with, and holds
 * the conversions that the compiled code calls.
 */
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public final String className;
	private final HashMap<String, Method> subs = new HashMap<String, Method>();

	public BA(String packageName, String className) {
		this.className = className;
	}

	/** Registers every static method of the class whose name starts with an underscore. */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && java.lang.reflect.Modifier.isStatic(m.getModifiers()))
				subs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	public boolean subExists(String event) {
		return subs.containsKey(event.toLowerCase());
	}

	/** Runs the handler of the event, if there is one; its exceptions are printed. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method m = subs.get(event.toLowerCase());
		if (m == null)
			return null;
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			printException(e.getCause(), true);
		} catch (Exception e) {
			printException(e, true);
		}
		return null;
	}

	public static void printException(Throwable t, boolean includeStackTrace) {
		if (includeStackTrace)
			t.printStackTrace();
		else
			System.err.println(t);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
