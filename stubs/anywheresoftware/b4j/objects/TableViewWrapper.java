/*
 * Stand-in for the B4J runtime's TableViewWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves. Each row is an Object[] whose entry i fills column i.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

/**
 * Shows Object[] rows in a JavaFX table. SetColumns replaces all columns, and column i displays
 * entry i of each row, or null when the row is shorter.
 */
public class TableViewWrapper extends NodeWrapper<TableView<Object[]>> {
	public void SetColumns(List names) {
		getObject().getColumns().clear();
		for (int i = 0; i < names.getSize(); i++) {
			final int c = i;
			TableColumn<Object[], Object> col = new TableColumn<Object[], Object>(String.valueOf(names.Get(i)));
			col.setCellValueFactory(f -> new ReadOnlyObjectWrapper<Object>(c < f.getValue().length ? f.getValue()[c] : null));
			getObject().getColumns().add(col);
		}
	}

	public void SetColumnVisible(int index, boolean visible) {
		getObject().getColumns().get(index).setVisible(visible);
	}

	public void SetColumnWidth(int index, double width) {
		getObject().getColumns().get(index).setPrefWidth(width);
	}

	public List getItems() {
		return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
	}

	public int getSelectedRow() {
		return getObject().getSelectionModel().getSelectedIndex();
	}
}
