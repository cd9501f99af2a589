/*
 * Stand-in for the B4J runtime's FxBA (anywheresoftware.b4j.objects), a library no registry
 * serves: the BA of a JavaFX program, which also keeps the running Application.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

import javafx.application.Application;

public class FxBA extends BA {
	public static Application application;

	public FxBA(String packageName, String className, Object parent) {
		super(packageName, className);
	}
}
