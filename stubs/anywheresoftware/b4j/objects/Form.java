/*
 * Stand-in for the B4J runtime's Form (anywheresoftware.b4j.objects), a library no registry
 * serves: a Stage whose root is an AnchorPane. A close by the window frame raises
 * <event name>_closerequest(event); consuming that event keeps the window open.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class Form extends AbsObjectWrapper<Stage> {
	private PaneWrapper rootPane;

	public void initWithStage(BA ba, Stage stage, double width, double height) {
		init(ba, "MainForm", stage, width, height);
	}

	public void Initialize(BA ba, String eventName, double width, double height) {
		init(ba, eventName, new Stage(), width, height);
	}

	private void init(BA ba, String eventName, Stage stage, double width, double height) {
		setObject(stage);
		AnchorPane root = new AnchorPane();
		stage.setScene(new Scene(root, width, height));
		rootPane = new PaneWrapper();
		rootPane.setObject(root);
		final String event = eventName.toLowerCase() + "_closerequest";
		stage.setOnCloseRequest(e -> ba.raiseEvent(stage, event, AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteEventWrapper(), e)));
	}

	public PaneWrapper getRootPane() {
		return rootPane;
	}

	public void setTitle(String title) {
		getObject().setTitle(title);
	}

	public void setIcon(Image icon) {
		getObject().getIcons().setAll(icon);
	}

	public void setResizable(boolean b) {
		getObject().setResizable(b);
	}

	public void Show() {
		getObject().show();
	}

	/** Shows the form modally and returns when it is closed. */
	public void ShowAndWait() {
		if (getObject().getModality() == Modality.NONE)
			getObject().initModality(Modality.APPLICATION_MODAL);
		getObject().showAndWait();
	}

	public void Close() {
		getObject().close();
	}
}
