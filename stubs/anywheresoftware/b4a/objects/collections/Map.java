/*
 * Stand-in for the B4J runtime's Map (anywheresoftware.b4a.objects.collections), a library no
 * registry serves. Numeric keys are compared by value, so 1 and 1.0 find the same entry.
 */
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.LinkedHashMap<Object, Object>> {
	public void Initialize() {
		setObject(new java.util.LinkedHashMap<Object, Object>());
	}

	private static Object key(Object k) {
		return k instanceof Number ? (Object) ((Number) k).doubleValue() : k;
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key(key), value);
	}

	public Object Get(Object key) {
		return getObject().get(key(key));
	}

	public void Clear() {
		getObject().clear();
	}
}
