/*
 * Stand-in for the B4J runtime's ListViewWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves. A Node item is shown as its cell's graphic, anything else as text. It raises
 * _selectedindexchanged(index).
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import javafx.scene.Node;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

public class ListViewWrapper extends NodeWrapper<ListView<Object>> {
	@Override
	public void bind(final BA ba, final String eventName) {
		super.bind(ba, eventName);
		getObject().setCellFactory(v -> new ListCell<Object>() {
			@Override
			protected void updateItem(Object item, boolean empty) {
				super.updateItem(item, empty);
				setGraphic(!empty && item instanceof Node ? (Node) item : null);
				setText(empty || item instanceof Node ? null : String.valueOf(item));
			}
		});
		if (ba.subExists(eventName + "_selectedindexchanged"))
			getObject().getSelectionModel().selectedIndexProperty().addListener((o, was, now) -> ba.raiseEvent(getObject(), eventName + "_selectedindexchanged", now.intValue()));
	}

	@SuppressWarnings("unchecked")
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
