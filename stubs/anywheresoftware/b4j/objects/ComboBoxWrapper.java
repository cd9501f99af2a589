/*
 * Stand-in for the B4J runtime's ComboBoxWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves. It raises _selectedindexchanged(index, value).
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import javafx.scene.control.ComboBox;

/**
 * The selection-change handler is attached only if it exists at bind time, and it receives the new
 * index and the selected item.
 */
public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
	@Override
	public void bind(final BA ba, final String eventName) {
		super.bind(ba, eventName);
		if (ba.subExists(eventName + "_selectedindexchanged"))
			getObject().getSelectionModel().selectedIndexProperty().addListener((o, was, now) -> ba.raiseEvent(getObject(), eventName + "_selectedindexchanged", now.intValue(), getObject().getSelectionModel().getSelectedItem()));
	}

	public List getItems() {
		return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
	}

	public int getSelectedIndex() {
		return getObject().getSelectionModel().getSelectedIndex();
	}

	public void setSelectedIndex(int index) {
		select(getObject().getSelectionModel(), index);
	}
}
