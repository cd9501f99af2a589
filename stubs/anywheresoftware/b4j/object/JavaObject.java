/*
 * Stand-in for the B4J JavaObject library (anywheresoftware.b4j.object), which no registry serves:
 * calls a method by name. When the wrapped object is a Class, its static method is called.
 */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == (args == null ? 0 : args.length)) {
				try {
					return m.invoke(target instanceof Class ? null : target, args);
				} catch (IllegalArgumentException wrongTypes) {
					continue;
				} catch (InvocationTargetException e) {
					throw (Exception) e.getCause();
				}
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}
}
