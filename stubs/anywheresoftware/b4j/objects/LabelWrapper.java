/*
 * Stand-in for the B4J runtime's LabelWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves.
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;

public class LabelWrapper extends NodeWrapper<Label> {
	public void setText(String text) {
		getObject().setText(text);
	}
}
