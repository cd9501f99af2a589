/*
 * Stand-in for the B4J runtime's AbsObjectWrapper (anywheresoftware.b4a), a library no registry
 * serves: a wrapper that holds one underlying object.
 */
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private Object object;

	@SuppressWarnings("unchecked")
	public T getObject() {
		return (T) object;
	}

	public void setObject(T o) {
		object = o;
	}

	/** Puts the object into the given wrapper and returns that wrapper. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper w, Object o) {
		w.setObject(o);
		return w;
	}
}
