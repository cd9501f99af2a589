/*
 * TableView helpers for the style list: aligns the cells of one column.
 */
package b4j.example;

import anywheresoftware.b4j.objects.TableViewWrapper;

public class tabletools {

	public static String _process_globals() throws Exception {
		return "";
	}

	/** Aligns the cells of the column; alignment is a JavaFX Pos name such as "CENTER". */
	public static String _setcolumnalignment(TableViewWrapper table, int column, String alignment) throws Exception {
		table.getObject().getColumns().get(column).setStyle("-fx-alignment: " + alignment + ";");
		return "";
	}
}
