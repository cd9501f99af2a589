/*
 * Stand-in for the B4J runtime's NodeWrapper (anywheresoftware.b4j.objects), a library no registry
 * serves: the base of the control wrappers. A wrapper bound to a BA raises its events as
 * "<event name>_<event>" through it, only where that handler exists.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {

	/** Wires the node's events to the handlers of ba that start with eventName. */
	public void bind(final BA ba, final String eventName) {
		if (ba.subExists(eventName + "_mouseclicked"))
			getObject().addEventHandler(MouseEvent.MOUSE_CLICKED, e -> ba.raiseEvent(getObject(), eventName + "_mouseclicked", AbsObjectWrapper.ConvertToWrapper(new MouseEventWrapper(), e)));
	}

	/** Selects the item at index; a negative index clears the selection. */
	static void select(javafx.scene.control.SelectionModel<?> model, int index) {
		if (index < 0)
			model.clearSelection();
		else
			model.select(index);
	}

	public boolean getVisible() {
		return getObject().isVisible();
	}

	public void setVisible(boolean b) {
		getObject().setVisible(b);
	}

	public void setLeft(double x) {
		getObject().setLayoutX(x);
	}

	public void setTop(double y) {
		getObject().setLayoutY(y);
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
		public int getClickCount() {
			return getObject().getClickCount();
		}
	}

	public static class ConcreteEventWrapper extends AbsObjectWrapper<Event> {
		public void Consume() {
			getObject().consume();
		}
	}
}
