/*
 * Stand-in for the B4J runtime's PaneWrapper and AnchorPaneWrapper (anywheresoftware.b4j.objects),
 * a library no registry serves. LoadLayout reads Files/<name>.fxml from the classpath, adds it to
 * the pane and binds each view or menu item that has an fx:id to the static field
 * _<fx:id lower-cased> of the BA's class, wiring its events.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

public class PaneWrapper extends NodeWrapper<Pane> {
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void LoadLayout(BA ba, String layoutFile) throws Exception {
		FXMLLoader loader = new FXMLLoader(PaneWrapper.class.getResource("/Files/" + layoutFile + ".fxml"));
		Parent root = loader.load();
		getObject().getChildren().add(root);
		Class<?> cls = Class.forName(ba.className);
		for (Map.Entry<String, Object> e : loader.getNamespace().entrySet()) {
			String name = e.getKey().toLowerCase();
			Field f;
			try {
				f = cls.getField("_" + name);
			} catch (NoSuchFieldException ex) {
				continue;
			}
			if (!AbsObjectWrapper.class.isAssignableFrom(f.getType()))
				continue;
			AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
			w.setObject(e.getValue());
			Method bind = f.getType().getMethod("bind", BA.class, String.class);
			bind.invoke(w, ba, name);
			f.set(null, w);
		}
	}

	public static class AnchorPaneWrapper extends PaneWrapper {
		public void Initialize(BA ba, String eventName) {
			setObject(new AnchorPane());
			bind(ba, eventName);
		}

		public void SetSize(double width, double height) {
			getObject().setPrefSize(width, height);
			getObject().setMinSize(width, height);
			getObject().setMaxSize(width, height);
		}
	}
}
