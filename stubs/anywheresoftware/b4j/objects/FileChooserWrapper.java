/*
 * Stand-in for the B4J runtime's FileChooserWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves: JavaFX's file dialogs, which return "" when cancelled.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

import javafx.stage.FileChooser;

/**
 * Wraps one JavaFX FileChooser; each SetExtensionFilter replaces all earlier filters, and a
 * cancelled dialog returns an empty string rather than null.
 */
public class FileChooserWrapper extends AbsObjectWrapper<FileChooser> {
	public void Initialize() {
		setObject(new FileChooser());
	}

	public void setInitialFileName(String name) {
		getObject().setInitialFileName(name);
	}

	public void SetExtensionFilter(String description, List extensions) {
		ArrayList<String> ext = new ArrayList<String>();
		for (Object o : extensions.getObject())
			ext.add(String.valueOf(o));
		getObject().getExtensionFilters().setAll(new FileChooser.ExtensionFilter(description, ext));
	}

	public String ShowOpen(Form owner) {
		java.io.File f = getObject().showOpenDialog(owner.getObject());
		return f == null ? "" : f.getAbsolutePath();
	}

	public String ShowSave(Form owner) {
		java.io.File f = getObject().showSaveDialog(owner.getObject());
		return f == null ? "" : f.getAbsolutePath();
	}
}
