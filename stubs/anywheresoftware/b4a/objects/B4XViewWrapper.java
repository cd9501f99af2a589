/*
 * Stand-in for the B4J runtime's B4XViewWrapper (anywheresoftware.b4a.objects), a library no
 * registry serves; only its bitmap wrapper is used, which holds a JavaFX Image.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper {
	public static class B4XBitmapWrapper extends AbsObjectWrapper<javafx.scene.image.Image> {
	}
}
