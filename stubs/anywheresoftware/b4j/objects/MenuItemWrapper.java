/*
 * Stand-in for the B4J runtime's MenuItemWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves. A menu item raises _action.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import javafx.scene.control.MenuItem;

public class MenuItemWrapper {
	public static class ConcreteMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
		public void bind(final BA ba, final String eventName) {
			if (ba.subExists(eventName + "_action"))
				getObject().setOnAction(e -> ba.raiseEvent(getObject(), eventName + "_action"));
		}

		public void setVisible(boolean b) {
			getObject().setVisible(b);
		}

		public void setText(String text) {
			getObject().setText(text);
		}
	}
}
